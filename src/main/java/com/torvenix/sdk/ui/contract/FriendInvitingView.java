/*
 * Adds three callbacks to BaseView: one for a FriendBean, one for an InvitingBean, and one for a
 * plain invitation message string.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.FriendBean;
import com.torvenix.sdk.http.bean.InvitingBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 邀请好友
 */

public interface FriendInvitingView extends BaseView{
    
    void showFriend(FriendBean friendBean);
    
    void showInviting(InvitingBean invitingBean);

    void showInvitingMessage(String message);
}
