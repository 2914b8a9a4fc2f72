/*
 * Sends a nickname change to the server and reports the result to a UserView. The same context and
 * view are passed up to UserExtendLoader and also kept here for use in the callback. On a status-1
 * reply, the new nickname is also saved locally under the current user id.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.bean.SimpleSysUser;
import com.torvenix.sdk.ui.contract.UserView;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;

/**
 * @description: 修改昵称
 **/
public class NicknamePresenter extends UserExtendLoader {

    private Context context;
    private UserView view;

    public NicknamePresenter(Context context, UserView userView) {
        super(context,userView);
        this.context = context;
        this.view =userView;
    }

    /**
     * Nothing is added to params here, so the caller must already supply every field the server
     * expects; the request is sent only while a view is attached.
     */
    public void updateNickname(HashMap<String, String> params, final String nickname) {
        if (null != this.view) {
            SdkApiClient.modifyNickname(params, new ResultCallback<SimpleSysUser>() {
                @Override
                public void onSuccess(SimpleSysUser data) {
                    // A null view means the screen went away; the local nickname is then not
                    // updated either.
                    if (null == view) return;
                    // Only status 1 counts as success. Any other status shows the server's msg as
                    // an error and leaves the stored nickname as it was.
                    if (data.status == 1) {
                        UserPrefs.saveNickName(context, nickname, UserPrefs.getUserId(context));
                        view.showUserMessage("修改昵称成功");

                    } else {
                        view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    // The toast uses the context rather than the view, so it still appears after
                    // the view is gone.
                    CustomToast.showCenteredToast(context, context.getString(ResourceUtils.getString("networkerror")));
                    if (null != view) {
                        view.showInfo(message);
                    }
                }
            });
        }
    }

}
