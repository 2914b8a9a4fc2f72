/*
 * Pairs an integer id with a text label, both mutable; the constructor takes the id first and the
 * label second.
 */
package com.torvenix.sdk.bean;

public class IdLabel {
    public IdLabel(int id,String label){
        this.label=label;
        this.id=id;
    }

    private String label;
    private int id;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
