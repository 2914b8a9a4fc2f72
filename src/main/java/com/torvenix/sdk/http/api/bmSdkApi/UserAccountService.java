/*
 * Declares Retrofit endpoints for account management: username, password and phone changes, token
 * lookup, password login, quick, phone and username registration, name and phone checks, SMS code
 * send and check, logout, front-end log upload, invitation data, server config lookup, nickname
 * and real-name authentication. Only the token lookup, invitation URL, friend count and nickname
 * calls parse into beans. All the others return Call<String>, leaving any structure in the reply
 * for the caller to interpret. Form methods send their map as the body, and GET methods send it as
 * query parameters.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.http.bean.FriendBean;
import com.torvenix.sdk.http.bean.InvitingBean;
import com.torvenix.sdk.http.bean.SimpleSysUser;
import com.torvenix.sdk.http.bean.TokenGetUserBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserAccountService {

    /**
     * 存在的用户信息编辑操作
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    Call<String> modifyUsername(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    Call<String> resetPasswordByPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    Call<String> modifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    Call<String> bindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/api/user/phone/unbindPhone")
    Call<String> unbindPhone(@FieldMap Map<String, String> params);

    /**
     * 通过 token 获取用户信息
     */
    @GET("v1/api/user/detail/token")
    Call<TokenGetUserBean> getUserByToken(@QueryMap Map<String, String> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<String> loginByPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/quickRegister")
    Call<String> quickRegister(@FieldMap Map<String, String> params);

    /**
     * 检验用户名或者电话是否存在
     */
    @GET("api/user/check/{nameOrTel}")
    Call<String> checkUserName(@Path("nameOrTel") String nameOrTel, @QueryMap Map<String, String> params);


    /**
     * send SMS verify code
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Call<String> sendVerifyCode(@FieldMap Map<String, String> params);

    /**
     * 校验短信验证码
     */
    @GET("api/public/v1/verifyCode/check")
    Call<String> checkVerifyCode(@QueryMap Map<String, String> params);

    /**
     * 校验该手机号用户是否已注册
     */
    @GET("v1/api/user/register/checkPhone")
    Call<String> checkPhoneRegistered(@QueryMap Map<String, String> params);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("api/user/v1/sdk/register/phone")
    Call<String> registerByPhone(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/user/v1/sdk/register/username")
    Call<String> registerByUsername(@FieldMap HashMap<String, String> params);

    /**
     * Besides the form fields, the token is sent in a header named auth, not in Authorization.
     */
    @FormUrlEncoded
    @POST("api/user/logout")
    Call<String> logout(@FieldMap Map<String, String> params, @Header("auth") String authorization);

    /**
     * 上传前端日志到服务器
     */
    @Multipart
    @POST("api/public/v1/upload/front-log")
    Call<String> uploadFrontLog(@Part MultipartBody.Part file);

    /**
     * 退出登录
     */
    @GET("v1/api/user/login/out")
    Call<String> logoutSession(@QueryMap Map<String, String> params);

    @GET("api/activity/v1/userInvitation/getUrl")
    Call<InvitingBean> getInvitingUrl(@QueryMap Map<String, String> params);

    @GET("api/activity/v1/userInvitation/friendsCount")
    Call<FriendBean> getFriendsCount(@QueryMap Map<String, String> params);

    /**
     * 获取服务器端的配置信息
     */
    @GET("api/public/v1/config/list-by-keys")
    Call<String> getConfigByKeys(@Query("keys") String params);

    /**
     * 设置用户昵称
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyNickname")
    Call<SimpleSysUser> modifyNickname(@FieldMap Map<String, String> params);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/real-name")
    Call<String> submitRealName(@FieldMap Map<String, String> params);

    /**
     * 查询实名认证状态
     */
    @GET("api/user/v1/user-authentication/check")
    Call<String> getRealNameStatus(@QueryMap Map<String, String> params);
}
