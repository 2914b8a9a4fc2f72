package com.quicksdk.apiadapter.bamen;

/**
 * Holds the shared UserAdapter instance; created on the first getInstance call.
 */
class UserAdapter$AdapterHolder {
    static final UserAdapter INSTANCE = new UserAdapter();
}
