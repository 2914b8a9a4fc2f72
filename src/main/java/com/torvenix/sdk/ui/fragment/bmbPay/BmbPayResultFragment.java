/*
 * Result screen shown after a recharge: it prints the recharged amount, may reveal a mall card
 * entry and a VIP badge, and links to the VIP and web pages. initData reads the "BmbAmount"
 * argument and fills views assigned in initViews, so those views must exist before it runs. It
 * also requests the mall switch asynchronously and sets BMApi.isPaySuccess, which the back button
 * clears before unwinding the back stack.
 */
package com.torvenix.sdk.ui.fragment.bmbPay;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.MessageCenter.DataObject;
import com.torvenix.sdk.http.bean.SwitchEntity;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmHome.VIPFragment;
import com.torvenix.sdk.ui.fragment.bmHome.WebviewFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.Map;

/**
 * 八门币充值结果页面
 */
public class BmbPayResultFragment extends BaseFragment {

    private BmTopActionbar actionbar;
    private Button cardButton, lookVipButton;
    private TextView amountText, cardEntryText;
    private LinearLayout vipLevelUpLayout;
    private ImageView vipLevelImage;

    /**
     * Recharged amount in hundredths, as passed by BmbPayFragment.showBalance.
     */
    private float amount;

    public BmbPayResultFragment() {
        super();
    }

    @Override
    protected void initData() {
        amount = getArguments().getFloat("BmbAmount");
        // Converts hundredths for display: 2550 becomes 25.5, giving "成功充值25.5八门币".
        amountText.setText("成功充值" + amount / 100.0 + "八门币");

        Map<String, String> params = RequestParams.getBaseParams(context);
        params.put("appId", String.valueOf(BMApi.getCpGameId()));
        // The card entry and button become visible only when content is non-null, status is 1 and
        // getBmbMall() is "ON"; on any other result or an error they keep the visibility set by
        // the layout.
        PayApi.getBmbMallSwitch(params, new ResultCallback<DataObject<SwitchEntity>>() {
            @Override
            public void onSuccess(DataObject<SwitchEntity> result) {
                if (result.getContent() != null) {
                    if (result.getStatus() == 1) {
                        if ("ON".equals(result.getContent().getBmbMall())) {
                            cardEntryText.setVisibility(View.VISIBLE);
                            cardButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        // A positive level picks the drawable named "vip" plus the level, so level 3 loads "vip3";
        // zero or less leaves the badge area as laid out.
        if (BMApi.USER_VIPLEVEL > 0) {
            vipLevelUpLayout.setVisibility(View.VISIBLE);
            vipLevelImage.setBackgroundResource(ResourceUtils.getDrawable("vip" + BMApi.USER_VIPLEVEL));
        }
        // Set each time this screen's data is initialised; the back button here resets it.
        BMApi.isPaySuccess = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        actionbar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_success_actionbar"));
        amountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_success_amount"));
        vipLevelUpLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_success_vip_level_up"));
        vipLevelImage = (ImageView) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_success_vip_level"));
        lookVipButton = (Button) rootView.findViewById(ResourceUtils.getId("bm_bmb_result_look_vip"));
        lookVipButton.setOnClickListener(this);
        cardEntryText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_bmb_pay_pay_card"));
        cardButton = (Button) rootView.findViewById(ResourceUtils.getId("bm_bmb_pay_card"));
        cardButton.setOnClickListener(this);
        setupActionBar();
    }

    private void setupActionBar() {
        actionbar.setMiddleTitle(getString(ResourceUtils.getString("paysuccess")), ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BMApi.isPaySuccess = false;
                if (null != getFragmentManager()) {
                    // Pops every back-stack entry down to and including the one with id 0, not
                    // just this screen.
                    getFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_bmb_pay_result");
    }

    @Override
    public void onClick(View v) {
        if (v == lookVipButton) {
            // The VIP button opens VIPFragment, and the card button opens WebviewFragment with
            // showUrlType 0.
            VIPFragment vipFragment = new VIPFragment();
            navigator.addFragment(vipFragment);
        } else if (v == cardButton) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("showUrlType", 0);
            webviewFragment.setArguments(bundle);
            navigator.addFragment(webviewFragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
