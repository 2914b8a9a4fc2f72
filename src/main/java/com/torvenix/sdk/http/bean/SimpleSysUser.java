/*
 * Carries only a msg string and an int status, with no content part.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class SimpleSysUser implements Serializable {

    public String msg;
    public int status;
}
