/*
 * Holds an int type and two URL strings, url_short and url_long, as public fields.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class ShortConnBean implements Serializable {

    public int type;
    public String url_short;
    public String url_long;
}
