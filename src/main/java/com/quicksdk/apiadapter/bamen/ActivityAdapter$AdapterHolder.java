package com.quicksdk.apiadapter.bamen;

/**
 * Holds the shared ActivityAdapter instance; created on the first getInstance call.
 */
class ActivityAdapter$AdapterHolder {
    static final ActivityAdapter INSTANCE = new ActivityAdapter();
}
