/*
 * Collects a real name and ID-card number, checks them locally, and submits them with the session
 * token through SdkApiClient.submitRealName. On a status 1 reply it stores both values for the
 * current user, starts a profile refresh through getUserByToken, and closes right away. When that
 * refresh succeeds, it reports to the CallbackListener with a Bundle. findViews must run before
 * initListeners, because the listeners are attached to the views it looks up; the constructor only
 * sets the layout. When showVerifyNext is set, NotBindTelDialog follows either a close tap or a
 * successful refresh.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证界面
 */

public class IdentificationDialog extends BaseDialog {
    private EditText nameInput;
    private EditText idCardInput;
    private ImageView closeView;
    private Button authButton;
    /**
     * The session token is sent with the submission and used again to fetch the profile;
     * saveUserInfo does nothing when it is empty.
     */
    private String token;
    private String account;
    /**
     * False by default. When true, NotBindTelDialog opens after the user closes this dialog or
     * after a successful profile refresh.
     */
    private boolean showVerifyNext;
    /**
     * The same listener that is passed to BaseDialog. saveUserInfo checks it for null before
     * reporting success, and it is handed on to NotBindTelDialog.
     */
    private CallbackListener callback;

    public IdentificationDialog(Context context, String account, String token, CallbackListener callbackListener) {
        super(context, callbackListener);
        this.account = account;
        this.token = token;
        this.callback = callbackListener;
        // Views are not looked up here; the view fields stay null until findViews runs.
        this.setContentView(ResourceUtils.getLayout("bm_dialog_identification"));
    }

    /**
     * Both the close listener and the profile refresh read this flag when they fire, so it only
     * takes effect if it is set before then.
     */
    public void setShowVerifyNext(boolean showVerifyNext) {
        this.showVerifyNext = showVerifyNext;
    }

    /**
     * Left empty; the token and account arrive through the constructor.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, so only the first invalid field gets an error. The
                // text is not trimmed, so a stray space makes either check fail.
                final String name = nameInput.getText().toString();
                final String idCard = idCardInput.getText().toString();
                if (!isValidName(name)) {
                    nameInput.setError("请填写正确的姓名");
                } else if (!isValidIdCard(idCard)) {
                    idCardInput.setError("请填写正确的身份证号");
                } else {
                    // The request body is this map alone; unlike saveUserInfo, no base request
                    // params are added.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("realName", name);
                    map.put("iDCardNumber", idCard);
                    map.put("token", token);
                    map.put("terminal", ChannelConfig.platform);
                    map.put("gameId", BMApi.getCpGameId() + "");
                    map.put("platformId", ChannelConfig.productId);
                    SdkApiClient.submitRealName(map, new ResultCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onError(Throwable throwable, String message) {
                            Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(int statusCode, String response) {
                            if (statusCode == 200) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int status = jsonObject.getInt("status");
                                    // On status 1, the name and ID card are stored under the saved
                                    // user id. saveUserInfo then refreshes asynchronously while
                                    // this dialog closes at once, so the success callback and any
                                    // NotBindTelDialog come later from that refresh.
                                    if (status == 1) {
                                        Toast.makeText(context, "实名认证成功", Toast.LENGTH_SHORT).show();
                                        UserPrefs.saveRealName(context, name, UserPrefs.getUserId(context));
                                        UserPrefs.saveIdCardNumber(context, idCard, UserPrefs.getUserId(context));
                                        saveUserInfo(token);
                                        IdentificationDialog.this.dismiss();
                                    } else {
                                        // Any other status shows the server's msg text and keeps
                                        // the form open. If msg is absent, getString throws into
                                        // the catch below, which only prints the trace.
                                        String msg = jsonObject.getString("msg");
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A non-200 reply shows the network-error toast and closes the
                                // dialog, with no NotBindTelDialog step.
                                Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
                                IdentificationDialog.this.dismiss();
                            }
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing skips the submission entirely; the next dialog appears only when
                // showVerifyNext is set.
                IdentificationDialog.this.dismiss();
                if (showVerifyNext) {
                    new NotBindTelDialog(context, callback).show();
                }
            }
        });
    }

    /**
     * Refreshes the stored profile using the token after authentication. It uses the callback type
     * from the http.api.callback package, whose onSuccess and onError differ from the bmSdkApi
     * ResultCallback used for the submission. A non-1 status, a NullPointerException and onError
     * all reset the stored session to status 0 with an empty phone under the saved user id.
     */
    private void saveUserInfo(final String token) {
        if (!TextUtils.isEmpty(token)) {
            SdkApiClient.getUserByToken(token, RequestParams.getBaseParams(context), new com.torvenix.sdk.http.api.callback.ResultCallback<TokenGetUserBean>() {
                @Override
                public void onSuccess(TokenGetUserBean bean) {
                    try {
                        if (bean.getStatus() == 1) {
                            TokenGetUserBean.ContentBean contentBean = bean.getContent();

                            // The user id is saved first because every later save in this block is
                            // keyed by it.
                            int userId = contentBean.getUserId();
                            UserPrefs.saveUserId(context, userId);
                            int usernameStatus = contentBean.getUsernameStatus();
                            String tel = contentBean.getPhone();
                            String account = contentBean.getUsername();
                            String nickname = contentBean.getNickname();
                            String headUrl = contentBean.getAvatar();
                            String birthday = contentBean.getBirthday();

                            UserPrefs.saveUserName(context, account, userId);
                            UserPrefs.saveNickName(context, nickname, userId);
                            UserPrefs.saveHeadUrl(context, headUrl, userId);
                            UserPrefs.saveSession(context, usernameStatus, tel, userId);
                            UserPrefs.saveBirthday(context, birthday, userId);
                            // The account and token are saved only when the profile carries a
                            // phone number.
                            if (!TextUtils.isEmpty(tel)) {
                                UserPrefs.saveAccount(context, account, token, userId);
                            }
                            // The Bundle reports isAuthenticated as true and the birthday read
                            // back from storage, which is the value saveBirthday just wrote.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAuthenticated", true);
                            bundle.putString("birthday", UserPrefs.getBirthday(context, userId));
                            if (callback != null) {
                                callback.onRealNameAuthSuccess(bundle);
                            }
                            if (showVerifyNext) {
                                new NotBindTelDialog(context, callback).show();
                            }
                        } else {
                            UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                    }
                }

                @Override
                public void onError(String msg) {
                    UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                }
            });
        }
    }

    /**
     * Looks up the four controls in the layout set by the constructor; initListeners needs these
     * fields to be set.
     */
    @Override
    protected void findViews() {
        nameInput = (EditText) findViewById(ResourceUtils.getId("ed_input_name"));
        idCardInput = (EditText) findViewById(ResourceUtils.getId("ed_input_identity_card"));
        closeView = (ImageView) findViewById(ResourceUtils.getId("iv_close"));
        authButton = (Button) findViewById(ResourceUtils.getId("btn_auth"));
    }

    /**
     * Accepts 1 to 15 characters, all in the range U+4E00 to U+9FA5. Two such characters pass,
     * while Latin letters, digits, spaces or a 16-character name fail. The length check runs
     * before the pattern, and the Pattern is compiled on every call.
     */
    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        int nameLength = name.length();
        if (!(nameLength >= 1 && nameLength <= 15)) {
            return false;
        }
        String strMatch = "^[\u4e00-\u9fa5]+$";
        Pattern nameReg = Pattern.compile(strMatch);
        return nameReg.matcher(name).matches();
    }

    /**
     * Tries the 15-digit form first: a leading digit 1 to 9, seven digits, a two-digit month
     * group, a two-digit day group and three digits. Otherwise it tries the 18-digit form: six
     * digits, a four-digit year starting 1 to 9, month, day, three digits, and a final digit or
     * uppercase X. A lowercase x does not match.
     */
    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) return false;
        String strMatch_15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))"
                + "(([0|1|2]\\d)|3[0-1])\\d{3}$";
        Pattern idReg_15 = Pattern.compile(strMatch_15);
        if (idReg_15.matcher(idCard).matches())
            return true;

        // 匹配18位身份证
        String strMatch_18 = "^[1-9]\\d{5}[1-9]\\d{3}"
                + "((0\\d)|(1[0-2]))"
                + "(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        Pattern idReg_18 = Pattern.compile(strMatch_18);
        return idReg_18.matcher(idCard).matches();
    }
}
