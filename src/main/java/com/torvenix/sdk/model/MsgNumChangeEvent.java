/*
 * Holds one int, set at construction and changeable later through setValue.
 */
package com.torvenix.sdk.model;

public class MsgNumChangeEvent {
    private int value;
    public MsgNumChangeEvent(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
