package com.quicksdk.apiadapter.bamen;

/**
 * Holds the shared ExtendAdapter instance; created on the first getInstance call.
 */
class ExtendAdapter$AdapterHolder {
    static final ExtendAdapter INSTANCE = new ExtendAdapter();
}
