/*
 * Four public fields: two ints, state and status, and two strings, content and msg.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class MsgInfo implements Serializable {
    public int    state;
    public int    status;
    public String content;
    public String msg;
}
