/*
 * Shows how many friends the user has invited and the reward amount, and builds a share link for
 * inviting friends. initData creates the FriendPresenter and asks it for friend data, which comes
 * back through showFriend. Tapping invite first checks for a bound phone number, then requests
 * invite info. Its link goes through loadShortUrl and ends in showInvitingMessage, which copies it
 * to the clipboard. linkUrl carries the link between those callbacks, and the presenter is
 * detached in onDestroyView.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.CheckBindTelDialog;
import com.torvenix.sdk.http.bean.FriendBean;
import com.torvenix.sdk.http.bean.InvitingBean;
import com.torvenix.sdk.ui.contract.FriendInvitingView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.FriendPresenter;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

public class InvitingFriendsFragment extends BaseFragment implements FriendInvitingView {
    private BmTopActionbar actionBar;
    private ImageView bannerView;
    private TextView  invitingCountView;
    private TextView  invitingMoneyView;
    private Button    inviteButton;
    private FriendPresenter presenter;
    private ClipboardManager clipboardManager;
    /**
     * Long link from showInviting; it is replaced by the short link when showInvitingMessage
     * receives a non-empty one.
     */
    private String            linkUrl;

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_all_vip_actionbar"));
        setupActionBar();

        bannerView = rootView.findViewById(ResourceUtils.getId("bm_inviting_friends"));
        invitingCountView = rootView.findViewById(ResourceUtils.getId("txt_inviting_count"));
        invitingMoneyView = rootView.findViewById(ResourceUtils.getId("txt_inviting_money"));
        inviteButton = rootView.findViewById(ResourceUtils.getId("btn_inviting"));
        inviteButton.setOnClickListener(this);

        // The banner follows the orientation at view creation: landscape uses banner_heng, and any
        // other orientation uses banner_shu.
        Configuration configuration = rootView.getResources().getConfiguration();
        int ori = configuration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            bannerView.setBackgroundResource(ResourceUtils.getDrawable("banner_heng"));
        } else {
            bannerView.setBackgroundResource(ResourceUtils.getDrawable("banner_shu"));
        }
    }

    @Override
    protected void initData() {
        presenter=new FriendPresenter(context, this);
        presenter.loadFriends();
         // The clipboard is fetched here but used only in showInvitingMessage, which runs after a
         // button press.
         clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter created in initData, so it must run after initData has set
        // presenter.
        presenter.detach();
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_inviting_friends");
    }

    @Override
    public void onClick(View v) {
        if (v == inviteButton) {
            // An empty decoded phone number means no phone is bound, and inviting stays blocked
            // until one is.
            String userTel = TokenUtils.decode(UserPrefs.getTel(context, UserPrefs.getUserId(context)));
            if ("".equals(userTel)) {
                final CheckBindTelDialog dialog =
                        new CheckBindTelDialog(context, true, "邀请好友可享大额代金券，为了您的账号安全，需要绑定手机号。\n绑定手机后，可使用手机号码登录。");
                dialog.show();
                // Only the cancel button is wired here: it closes the dialog and tells the user
                // that inviting stays unavailable.
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            showToast("暂不绑定手机号将不可参与邀请好友");
                        }
                    }
                });
            }else {
                // With a bound phone, the invite info result arrives in showInviting.
                presenter.loadInvitingInfo();
            }
        }
    }

    private void setupActionBar() {
        actionBar.setMiddleTitle("邀请好友", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setRightTitle("规则", ResourceUtils.getColor("bm_sdk_color_blue"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules page: a WebviewFragment that receives showUrlType 3 as its argument,
                // pushed through navigator.
                WebviewFragment fragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("showUrlType", 3);
                fragment.setArguments(bundle);
                navigator.addFragment(fragment);
            }
        });
    }

    /**
     * Presenter messages, errors and loading state have no visible effect on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showInfo(String loadingText) {

    }

    @Override
    public void showError(String data) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showFriend(FriendBean data) {
        // Without content, both counters keep their layout text; an empty amount string is shown
        // as "0".
        if (data.content!=null){
            invitingCountView.setText(String.valueOf(data.content.successCount));
            invitingMoneyView.setText(TextUtils.isEmpty(data.content.amountStr)?"0":data.content.amountStr);
        }


    }

    @Override
    public void showInviting(InvitingBean data) {
        // A null result means the activity is not open yet; otherwise content must be present for
        // the link to be read.
        if (data==null){
            showToast("抱歉,该活动暂未开放,敬请期待");
        }else {
            linkUrl = data.content.linkUrl;
            // Asks for a short form of the link; the answer comes back through
            // showInvitingMessage.
            presenter.loadShortUrl(linkUrl);

        }
    }

    @Override
    public void showInvitingMessage(String url) {
        // An empty short URL keeps the long link, so "" leaves linkUrl as showInviting set it.
        if (!TextUtils.isEmpty(url)){
            linkUrl = url;
        }
        // Puts the share sentence with the link on the clipboard so the user can paste it into
        // another app.
        clipboardManager.setText("我送给您一张八门神器游戏首充券，赶快点击链接领取吧:"+linkUrl);
        showToast("已成功生成分享链接,请前往微信或QQ进行分享");
    }

}
