package com.quicksdk.apiadapter.bamen;

/**
 * Holds the shared SdkAdapter instance; created on the first getInstance call.
 */
class SdkAdapter$AdapterHolder {
    static final SdkAdapter INSTANCE = new SdkAdapter();
}
