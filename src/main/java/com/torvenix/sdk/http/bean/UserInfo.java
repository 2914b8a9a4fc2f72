/*
 * Package-private class that declares four private fields and no methods.
 */
package com.torvenix.sdk.http.bean;

class UserInfo {

    private String email;
    private String tel;
    private String userName;
    private int id;
}
