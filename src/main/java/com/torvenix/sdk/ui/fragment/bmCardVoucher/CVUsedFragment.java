/*
 * Shows a screen of used cards and vouchers. initData hides the content block, shows the progress
 * bar and asks a CardVoucherPresenter to load entries with flag "2". The view callbacks below
 * handle the loaded data, errors and offline info. showCardVoucher fills two ListViews, hides
 * whichever half has no rows, and shows the empty view when both are empty or content is null.
 * Tapping a row opens a card or voucher detail fragment, and tapping a count text opens
 * MoreCardVoucherFragment for the full list, each through navigator.addFragment. onDestroyView
 * detaches the presenter created in initData.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.sdk.adapter.cashflow.BmbCardAdapter;
import com.torvenix.sdk.adapter.cashflow.VoucherAdapter;
import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.http.bean.VouchersBean;
import com.torvenix.sdk.ui.contract.CardVoucherView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.CardVoucherPresenter;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

/**
 * 现金流中已使用的卡券页面
 */
public class CVUsedFragment extends BaseFragment implements CardVoucherView {

    /**
     * Both adapters stay null until showCardVoucher gets at least one row of their kind. The item
     * click listeners read them, which can only happen once rows exist.
     */
    private BmbCardAdapter cardAdapter;
    private VoucherAdapter voucherAdapter;
    private ListView cardListView, voucherListView;
    private TextView cardCountText, voucherCountText;
    private LinearLayout cardVoucherLayout, cardLayout, voucherLayout;
    private LinearLayout emptyView, offlineView;
    private View divider;

    private CommonProgressBar progressBar;
    private CardVoucherPresenter cardVoucherPresenter;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_cv_used");
    }

    @Override
    protected void initViews() {
        cardListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_cv_used_card_listview"));
        voucherListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_cv_used_voucher_listview"));

        cardCountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_used_card_num"));
        // The count texts also act as "view all" links. onClick tells them apart by reference to
        // these fields.
        cardCountText.setOnClickListener(this);
        voucherCountText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_used_vou_num"));
        voucherCountText.setOnClickListener(this);

        cardVoucherLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_used_cv_linear"));
        cardLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_used_card_linear"));
        voucherLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_used_vou_linear"));
        divider = rootView.findViewById(ResourceUtils.getId("bm_used_view"));

        progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_cv_used_progressBar"));
        emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_used_emptyView"));
        offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_used_offline"));
    }

    @Override
    protected void initData() {
        // The content stays hidden until showCardVoucher decides which halves to show, so an
        // unfilled layout is never visible behind the progress bar.
        cardVoucherLayout.setVisibility(View.GONE);
        if(progressBar != null) {
            progressBar.show();
        }
        cardVoucherPresenter = new CardVoucherPresenter(context, this);
        // This is the same useFlag string that onClick passes to MoreCardVoucherFragment, so the
        // preview and the full list request the same kind of entries.
        cardVoucherPresenter.loadCardVouchers("2");

        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardDetailsFragment cardDetailsFragment = new CardDetailsFragment();
                Bundle bundle = new Bundle();
                // A card detail needs only relationId, which CardDetailsFragment reads from its
                // arguments in initData.
                bundle.putInt("relationId", cardAdapter.getCard(position).relationId);
                cardDetailsFragment.setArguments(bundle);
                navigator.addFragment(cardDetailsFragment);
            }
        });

        voucherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A voucher detail gets the voucher id, its relationId and a fixed flag of 2,
                // unlike the card detail, which takes relationId alone.
                VouchersBean voucher = voucherAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", voucher.id);
                bundle.putInt("relationId", voucher.relationId);
                bundle.putInt("flag", 2);
                VoucherDetailsFragment voucherDetailsFragment = new VoucherDetailsFragment();
                voucherDetailsFragment.setArguments(bundle);
                navigator.addFragment(voucherDetailsFragment);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The two branches differ only in isCard. Clicks on any other view do nothing.
        if(view == cardCountText) {
            MoreCardVoucherFragment moreCardVoucherFragment = new MoreCardVoucherFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCard", true);
            bundle.putString("useFlag", "2");
            moreCardVoucherFragment.setArguments(bundle);
            navigator.addFragment(moreCardVoucherFragment);
        } else if(view == voucherCountText) {
            MoreCardVoucherFragment moreCardVoucherFragment = new MoreCardVoucherFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCard", false);
            bundle.putString("useFlag", "2");
            moreCardVoucherFragment.setArguments(bundle);
            navigator.addFragment(moreCardVoucherFragment);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * This is left empty because showError, showInfo and showCardVoucher each hide the progress
     * bar themselves.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Only the progress bar is hidden here, so the content, empty and offline views all stay
        // hidden and only the toast is shown.
        showToast(message);
        progressBar.hide();
    }

    @Override
    public void showInfo(String info) {
        progressBar.hide();
        offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCardVoucher(CardVoucherBean cardVoucher) {
        progressBar.hide();
        // A null content shows the empty view, the same result as two empty lists.
        if(cardVoucher.content != null) {
            // When content is non-null, both bmbCards and vouchers must be non-null, because
            // size() is called on each.
            if(cardVoucher.content.bmbCards.size() == 0 && cardVoucher.content.vouchers.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else{
                cardVoucherLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // The divider is removed when either list is empty, so it shows only when both
                // halves are visible. Example: 3 cards and 0 vouchers hide voucherLayout and the
                // divider and show the card list alone.
                if(cardVoucher.content.bmbCards.size() == 0) {
                    cardLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }else{
                    // The label uses the server's bmbCardTotal rather than the list size. A
                    // preview of 3 rows may therefore read 查看全部(12).
                    cardCountText.setText("查看全部(" + cardVoucher.content.bmbCardTotal + ")");
                    cardAdapter = new BmbCardAdapter(context, cardVoucher.content.bmbCards, false);
                    cardListView.setAdapter(cardAdapter);
                }
                if(cardVoucher.content.vouchers.size() == 0) {
                    voucherLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }else {
                    voucherCountText.setText("查看全部(" + cardVoucher.content.voucherTotal + ")");
                    voucherAdapter = new VoucherAdapter(context, cardVoucher.content.vouchers);
                    voucherListView.setAdapter(voucherAdapter);
                }
            }
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in initData, so this assumes initData has run for this view.
        cardVoucherPresenter.detach();
    }
}
