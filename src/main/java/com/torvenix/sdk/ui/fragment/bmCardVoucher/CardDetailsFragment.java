/*
 * Shows the details of one card, identified by the relationId in the fragment's arguments.
 * initData hides the details block and asks a CardDetailsPresenter to load them. showCardDetails
 * fills the balance, source and amount and decides which optional rows to show, or shows the empty
 * view when content is null. The action bar's back button pops the back stack, and its right title
 * opens BmCardUsedRecordFragment for the same relationId. showError and showInfo hide the progress
 * bar and then either toast the message or show the offline view.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.CardDetailsBean;
import com.torvenix.sdk.ui.contract.CardDetailsView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.CardDetailsPresenter;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

public class CardDetailsFragment extends BaseFragment implements CardDetailsView {

    private BmTopActionbar actionBar;
    private ImageView cardImage;
    TextView balanceText, sourceText;
    TextView actualAmountText, suitScopeText, instructionsText, introduceText, purchaseTimeText;
    private LinearLayout detailsLayout, offlineView, emptyView,
            purchaseTimeLayout, suitScopeLayout, instructionsLayout, introduceLayout;
    private CommonProgressBar progressBar;

    /**
     * Set from the arguments in initData. Bundle.getInt yields 0 when the key is absent.
     */
    private int relationId;

    private CardDetailsPresenter cardDetailsPresenter;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_card_details");
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_bmcard_details_actionbar"));

        cardImage = (ImageView) rootView.findViewById(ResourceUtils.getId("bm_card_details_ib"));
        balanceText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_faceValue"));
        sourceText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_rebateStr"));
        actualAmountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_actualAmountStr"));
        suitScopeText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_suitScopeStr"));
        instructionsText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_instructions"));
        introduceText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_introduce"));
        purchaseTimeText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_details_purchasetime"));
        detailsLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_linear"));
        offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_offline"));
        emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_emptyView"));

        purchaseTimeLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_purchasetime_linear"));
        suitScopeLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_suitScopeStr_linear"));
        instructionsLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_instructions_linear"));
        introduceLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_details_introduce_linear"));
        progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_card_details_progressBar"));

        // setupActionBar runs before initData sets relationId. This is fine because the
        // right-title listener reads the field only when tapped.
        setupActionBar();
    }

    private void setupActionBar() {
        actionBar.setMiddleTitle("八门币卡详情", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setRightTitle("使用记录", ResourceUtils.getColor("bm_sdk_color_blue"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment manager can be null once the fragment is detached, and the guard
                // turns such a tap into a no-op.
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BmCardUsedRecordFragment usedRecordFragment = new BmCardUsedRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("relationId", relationId);
                usedRecordFragment.setArguments(bundle);
                navigator.addFragment(usedRecordFragment);
            }
        });
    }


    @Override
    protected void initData() {
        detailsLayout.setVisibility(View.GONE);
        // getArguments() must be non-null here. CVUsedFragment always supplies a bundle with
        // relationId.
        relationId = getArguments().getInt("relationId");
        cardDetailsPresenter = new CardDetailsPresenter(context, this);
        // The id is sent as a string, so 42 becomes "42".
        cardDetailsPresenter.loadCardDetails(String.valueOf(relationId));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // The toast sits inside the progressBar check, so it is skipped when the bar is missing as
        // well as when the message is null or empty.
        if(progressBar != null) {
            progressBar.hide();
            if(!TextUtils.isEmpty(message)) {
                CustomToast.showCenteredToast(context, message);
            }
        }
    }

    @Override
    public void showInfo(String info) {
        progressBar.hide();
        // Only the offline view is revealed, and the details layout stays hidden.
        offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCardDetails(CardDetailsBean details) {
        progressBar.hide();
        if(details.content != null) {
            detailsLayout.setVisibility(View.VISIBLE);
            // For example, a balanceStr of "50" displays as "余额：50八门币卡".
            balanceText.setText("余额：" + details.content.balanceStr + "八门币卡");
            sourceText.setText("来源：" + details.content.sourceGroupName);
            actualAmountText.setText(details.content.actualAmountStr);
            // An exact empty string hides a row; a null purchaseTime, suitScopeStr or introduce
            // keeps the row shown and sets null text, and null instructions hide their row too.
            if("".equals(details.content.purchaseTime)) {
                purchaseTimeLayout.setVisibility(View.GONE);
            }else {
                purchaseTimeText.setText(details.content.purchaseTime);
            }
            if("".equals(details.content.suitScopeStr)) {
                suitScopeLayout.setVisibility(View.GONE);
            }else {
                suitScopeText.setText(details.content.suitScopeStr);
            }
            if(TextUtils.isEmpty(details.content.instructions)) {
                instructionsLayout.setVisibility(View.GONE);
            }else {
                // Instructions are rendered as HTML markup, while the other rows are set as plain
                // text.
                instructionsText.setText(Html.fromHtml(details.content.instructions));
            }
            if("".equals(details.content.introduce)) {
                introduceLayout.setVisibility(View.GONE);
            }else {
                introduceText.setText(details.content.introduce);
            }
        }else{
            // The details layout stays hidden from initData, so only the empty view shows.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This detaches the presenter created in initData when the view goes away.
        cardDetailsPresenter.detach();
    }
}
