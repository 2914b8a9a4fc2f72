package com.quicksdk.apiadapter.bamen;

/**
 * Holds the shared PayAdapter instance; created on the first getInstance call.
 */
class PayAdapter$AdapterHolder {
    static final PayAdapter INSTANCE = new PayAdapter();
}
