/*
 * Holds four strings for one menu entry: a logo, two action values and a content URL, each with a
 * getter and a setter. Every field is a String, so instances can go through Java serialization as
 * Serializable allows.
 */
package com.torvenix.sdk.bean;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private String menuLogo;
    private String menuActionN;
    private String menuActionY;
    private String contentUrl;

    public String getMenuLogo() {
        return menuLogo;
    }

    public void setMenuLogo(String menuLogo) {
        this.menuLogo = menuLogo;
    }

    public String getMenuActionN() {
        return menuActionN;
    }

    public void setMenuActionN(String menuActionN) {
        this.menuActionN = menuActionN;
    }

    public String getMenuActionY() {
        return menuActionY;
    }

    public void setMenuActionY(String menuActionY) {
        this.menuActionY = menuActionY;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
