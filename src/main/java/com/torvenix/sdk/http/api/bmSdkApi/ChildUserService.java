/*
 * Declares Retrofit form-POST endpoints for child-user login, lookup and nickname change, and for
 * login and registration by username or phone. Each method sends its params map as a URL-encoded
 * form body. Child login and both registrations parse into SimpleSysUser. Lookup, nickname update
 * and the two v2 logins parse into UserInfoBean.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.http.bean.SimpleSysUser;
import com.torvenix.sdk.http.bean.UserInfoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChildUserService {

    @FormUrlEncoded
    @POST("v1/api/user/child-user/login")
    Call<SimpleSysUser> loginChildUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/child-user/found")
    Call<UserInfoBean> findChildUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/child-user/update-nickname")
    Call<UserInfoBean> updateChildNickname(@FieldMap Map<String, String> params);

    /**
     * Username and phone login share one response type and differ only in path and in the fields
     * callers put in params.
     */
    @FormUrlEncoded
    @POST("api/user/v2/sdk/login/username")
    Call<UserInfoBean> loginByUsername(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/v2/sdk/login/phone")
    Call<UserInfoBean> loginByPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/registerByName/username")
    Call<SimpleSysUser> registerByUsername(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/registerByName/phone")
    Call<SimpleSysUser> registerByPhone(@FieldMap Map<String, String> params);

}
