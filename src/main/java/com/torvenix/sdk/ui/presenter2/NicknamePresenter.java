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

    private Context context5;
    private UserView view2;

    public NicknamePresenter(Context context, UserView userView) {
        super(context,userView);
        this.context5 = context;
        this.view2 =userView;
    }

    /**
     * The nickname is saved locally only after the server returns status 1.
     */
    public void updateNickname(HashMap<String, String> params, final String nickname) {
        if (null != this.view2) {
            SdkApiClient.modifyNickname(params, new ResultCallback<SimpleSysUser>() {
                @Override
                public void onSuccess(SimpleSysUser data) {
                    // A null view2 means the screen went away; the local nickname is then not
                    // updated either.
                    if (null == view2) return;
                    if (data.status == 1) {
                        UserPrefs.saveNickName(context5, nickname, UserPrefs.getUserId(context5));
                        view2.showUserMessage("修改昵称成功");

                    } else {
                        view2.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    // The network-error toast is shown even when no view is attached.
                    CustomToast.showCenteredToast(context5, context5.getString(ResourceUtils.getString("networkerror")));
                    if (null != view2) {
                        view2.showInfo(message);
                    }
                }
            });
        }
    }

}
