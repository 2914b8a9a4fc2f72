/*
 * Sends login, silent child-account login and log-upload requests. It has its own Retrofit client,
 * built on UrlConfig.userUrl with only a Gson converter. userLogin chooses phone or username login
 * from the account text and reports through ResultCallback. uploadLog goes through
 * SdkApiClient.uploadFile and deletes the log file depending on the outcome.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.bean.SimpleSysUser;
import com.torvenix.sdk.http.bean.UserInfoBean;
import com.torvenix.sdk.http.client.HttpClientFactory;
import com.torvenix.sdk.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SdkLoginService {
    /**
     * Static fields initialise in declaration order, so retrofit must stay above service, which is
     * created from it; swapping them would fail at class load.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(UrlConfig.userUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(HttpClientFactory.createClient())
            .build();
    private static ChildUserService service = retrofit.create(ChildUserService.class);

    /**
     * 登录
     *
     * @param account
     * @param params
     * @param resultCallback
     */
    public static void userLogin(String account, HashMap<String, String> params,
                                 final ResultCallback<UserInfoBean> resultCallback) {
        // Writes into the caller's params map in place: when StringUtils.isPhoneNumber accepts the
        // account, it adds phone and autogenerationUsername=true, and otherwise it adds username.
        Call<UserInfoBean> call;
        if (StringUtils.isPhoneNumber(account)) {
            params.put("phone", account);
            params.put("autogenerationUsername", "true");
            call = service.loginByPhone(params);
        } else {
            params.put("username", account);
            call = service.loginByUsername(params);
        }
        call.enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // The body is null on a non-2xx response or an empty body; that goes to onError.
                UserInfoBean bean = response.body();
                if (bean != null) {
                    if (bean.getStatus() == 1) {
                        bean = response.body();
                    }
                }
                // Any decoded body goes to onSuccess whatever its status, so callers must check
                // getStatus themselves. onError receives response.message(), the HTTP reason text.
                if (bean != null) {
                    resultCallback.onSuccess(bean);
                } else {
                    resultCallback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                // Transport failures such as network errors or conversion exceptions reach onError
                // too.
                resultCallback.onError(t.getMessage());
            }
        });
    }

    /**
     * 子账号静默登录
     *
     * @param params
     */
    public static void loginChildUser(Map<String, String> params) {
        // The response and any failure are both discarded; callers get no signal either way.
        Call<SimpleSysUser> call = service.loginChildUser(params);
        call.enqueue(new Callback<SimpleSysUser>() {
            @Override
            public void onResponse(Call<SimpleSysUser> call, Response<SimpleSysUser> response) {
            }

            @Override
            public void onFailure(Call<SimpleSysUser> call, Throwable t) {
            }
        });
    }

    /**
     * 上传SDK日志
     *
     * @param filePath
     */
    public static void uploadLog(final String filePath) {
        // Uses the bmSdkApi ResultCallback, written with its full name because the imported
        // callback.ResultCallback has the same simple name.
        SdkApiClient.uploadFile(filePath, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {
            @Override
            public void onResult(int statusCode, String responseString) {
                // The file is deleted on HTTP 200 with JSON status 1, on any non-200 code, and in
                // onError. It is kept only when a 200 body lacks status 1 or fails to parse; for
                // example, {"status":0} keeps the file.
                if (statusCode == 200) {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        if (object.has("status")) {
                            if (object.getInt("status") == 1) {
                                File file = new File(filePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onError(Throwable error, String responseString) {
                // A failed upload deletes the log just like a non-200 reply, so the file does not
                // survive an error.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
