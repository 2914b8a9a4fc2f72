/*
 * Loads the user's friend list, their invitation info and a shortened share link, and forwards
 * each result to a FriendInvitingView. loadFriends and loadInvitingInfo sign the user id plus the
 * decoded token and call SdkApiClient. Both read these values through BMApi.mContext rather than
 * the stored context field. loadShortUrl sends a long URL to SinaShortUrlClient and parses the
 * reply itself. Every callback checks the view before using it, so after detach the replies are
 * dropped.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.api.bmSdkApi.SinaShortUrlClient;
import com.torvenix.sdk.http.bean.FriendBean;
import com.torvenix.sdk.http.bean.InvitingBean;
import com.torvenix.sdk.ui.contract.FriendInvitingView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendPresenter implements DataLoader{
    private FriendInvitingView view;
    private Context context;

    public FriendPresenter(Context context,FriendInvitingView view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void load() {
    }

    public void detach() {
        if(view !=null){
            view=null;
        }
    }

    /**
     *
     * 加载用户列表
     */
    public void loadFriends() {
        // Unlike the record presenters, no time entry is added, so the signed map holds only
        // userId and token.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(BMApi.mContext)));
        // The token is decoded before it is signed, so the sign covers the decoded value.
        params.put("token", TokenUtils.decode(UserPrefs.getToken(BMApi.mContext)));
        params.put("sign", SignUtils.sign(params));
        if(view != null){
            SdkApiClient.fetchFriends(params, new ResultCallback<FriendBean>() {
                @Override
                public void onSuccess(FriendBean friendBean) {
                    if(view != null){
                        if (friendBean.status == 1) {
                            view.showFriend(friendBean);
                        } else {
                            view.showError(friendBean.msg);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if(view != null){
                        view.showInfo(message);
                    }
                }
            });
        }
    }

    /**
     * 加载邀请码
     */
    public void loadInvitingInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(BMApi.mContext)));
        params.put("token", TokenUtils.decode(UserPrefs.getToken(BMApi.mContext)));
        params.put("sign", SignUtils.sign(params));
        // This request is sent even when no view is attached; only the callbacks check for one.
        SdkApiClient.fetchInviting(params, new ResultCallback<InvitingBean>() {
            @Override
            public void onSuccess(InvitingBean invitingBean) {
                if(view != null){
                    if (invitingBean.status == 1) {
                        view.showInviting(invitingBean);
                    } else {
                        // A non-1 status reaches the view as showInviting(null) rather than as an
                        // error, so the view receives a null bean in that case.
                        view.showInviting(null);
                    }
                }
            }

            @Override
            public void onError(String message) {
                if(view != null){
                    view.showInfo(message);
                }
            }
        });
    }

    /**
     * 加载短链信息
     */
    public void loadShortUrl(String longUrl){
        // The raw callback delivers an Object, which onSuccess casts to String before parsing.
        SinaShortUrlClient.shortenViaSina(longUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if(view != null){
                    parseShortUrl((String) response);
                }
            }

            // Expects a JSON array whose first element has a url_short key, so a reply like
            // [{"url_short":"s"}] shows "s". An empty reply, a non-array, an empty array or a
            // missing key all show an empty string.
            public void parseShortUrl(String response) {
                String returnUrl = "";
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONArray(response).getJSONObject(0);

                        // onSuccess calls this only while a view is attached.
                        view.showInvitingMessage(jsonObject.getString("url_short"));
                    } catch (JSONException e) {
                        view.showInvitingMessage(returnUrl);
                    }
                } else {
                    view.showInvitingMessage(returnUrl);
                }

            }

            @Override
            public void onError(String message) {
                if(view != null){
                    // A failed request shows the same empty string as an unparseable reply, so the
                    // view cannot tell the two apart.
                    view.showInvitingMessage("");
                }
            }
        });
    }

}
