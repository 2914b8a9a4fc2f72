/*
 * Shows a voucher list in one of two modes chosen by the "useFlag" argument. With "1" it parses a
 * JSON voucher list passed in the arguments, shows it through SwitchVoucherAdapter, and a tap
 * hands the row position back to the hosting activity. Any other value asks VoucherListPresenter
 * for pages of vouchers. The presenter answers through the MoreVoucherView callbacks, and
 * showMoreVouchers either builds the adapter or appends to it. pageIndex is shared between
 * onRefresh, onLoadMore and showMoreVouchers, so the response handler knows which page it
 * received. initData uses the views looked up in initViews, so those lookups must run first.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.adapter.cashflow.SwitchVoucherAdapter;
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.MoreVoucherBean;
import com.torvenix.sdk.http.bean.VouchersBean;
import com.torvenix.sdk.ui.contract.MoreVoucherView;
import com.torvenix.sdk.ui.activity.BmPayAllCanUseCardVoucherActivity;
import com.torvenix.sdk.ui.presenter2.VoucherListPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.sdk.adapter.cashflow.VoucherAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreVoucherNoTitleFragment extends BaseFragment implements MoreVoucherView, RefreshLoadMoreLayout.LoadRefreshListener {

    private ListView voucherListView;

    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * increments it before sending, and showMoreVouchers reads it to tell a first page from a
     * later one.
     */
    private int pageIndex = 1;
    private VoucherAdapter voucherAdapter;
    /**
     * Used only to delay refresh and load-more requests by 300 ms.
     */
    private Handler handler = new Handler();
    private VoucherListPresenter presenter;
    /**
     * Read from the arguments in paged mode and passed unchanged with every page request.
     */
    private String totalAmount;
    private String useFlag;
    private LinearLayout offlineView;
    private TextView emptyText;
    private ImageView emptyImage;
    private BmTopActionbar actionBar;
    private LinearLayout loadOverView;
    private CommonProgressBar progressBar;
    private LinearLayout emptyView;
    private RefreshLoadMoreLayout loadMoreLayout;


    @Override
    protected void initData() {
        // Auto load-more is configured, but refresh and load-more are both switched off here.
        // Load-more is turned on only when a first non-empty page arrives, and refresh is never
        // turned back on in this class.
        loadMoreLayout.init(new RefreshLoadMoreLayout.Builder(this).setAutoLoadMore(true).build());
        loadMoreLayout.setCanLoadMore(false);
        loadMoreLayout.setCanRefresh(false);
        // Any value other than "1", including a missing argument (null), takes the presenter
        // branch below.
        useFlag = getArguments().getString("useFlag");
        if ("1".equals(useFlag)) {//更多已拥有代金券信息
            if (progressBar != null) {
                progressBar.hide();
            }
            // Expects a JSON object whose "mVoucherList" array holds one voucher object per
            // element, each mapped to a bean by Gson.
            String moreCanUseCV = getArguments().getString("mMoreCanUseCV");
            // Defaults to 0 and is passed to the adapter as the row to mark as current.
            int currentVouPosition = getArguments().getInt("currentVouPosition", 0);
            try {
                JSONArray mlArray = new JSONObject(moreCanUseCV).getJSONArray("mVoucherList");
                List<CanUseCardVoucherBean.ContentBean.VouchersBean> vouList = new ArrayList<CanUseCardVoucherBean.ContentBean.VouchersBean>();
                for (int index = 0; index < mlArray.length(); index++) {
                    Gson gson = new Gson();
                    CanUseCardVoucherBean.ContentBean.VouchersBean upBean = gson.fromJson(mlArray.getString(index), CanUseCardVoucherBean.ContentBean.VouchersBean.class);
                    vouList.add(upBean);
                }
                // An empty array shows the empty view with its image hidden and a fixed message in
                // place of the list.
                if (vouList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setText("很遗憾，暂无可用代金券");
                } else {
                    SwitchVoucherAdapter adapter = new SwitchVoucherAdapter(getActivity(), vouList, currentVouPosition);
                    voucherListView.setAdapter(adapter);
                    voucherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked position indexes vouList directly; it is handed back
                            // only when the host is BmPayAllCanUseCardVoucherActivity, otherwise
                            // the tap does nothing.
                            if (getActivity() != null && getActivity() instanceof BmPayAllCanUseCardVoucherActivity) {
                                ((BmPayAllCanUseCardVoucherActivity) getActivity()).finishWithPosition(position);
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }

        } else {
            if (progressBar != null) {
                progressBar.show();
            }

            // The presenter exists only in this branch, so in "1" mode it stays null; onRefresh
            // and onLoadMore can only fire after load-more is enabled, which happens only in this
            // mode.
            presenter = new VoucherListPresenter(getActivity(), this);
            totalAmount = getArguments().getString("totalAmount");
            // The first page's result arrives in showMoreVouchers, and failures arrive in
            // showError or showInfo.
            presenter.loadUnusableVouchers(BMApi.getCpGameId(), pageIndex, totalAmount);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the presenter is never created in "1" mode.
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_more_card_voucher_actionbar"));
        // This variant has no title bar.
        actionBar.setVisibility(View.GONE);
        loadMoreLayout = (RefreshLoadMoreLayout) rootView.findViewById(ResourceUtils.getId("bm_more_cv_loadmore"));
        voucherListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_more_cv_listview"));
        offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_more_cv_offline"));
        emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_more_cv_emptyView"));
        emptyText = (TextView) rootView.findViewById(ResourceUtils.getId("id_iv_emptyView_downloadList_text"));
        emptyImage = (ImageView) rootView.findViewById(ResourceUtils.getId("id_iv_emptyView_downloadList_img"));
        loadOverView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("homepage_loadover"));
        progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_more_cv_progressBar"));
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_more_card_voucher");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {
        // Only the spinner is hidden; list and loading indicators keep their state.
        progressBar.hide();
        showToast(error);
    }

    @Override
    public void showInfo(String info) {
        progressBar.hide();
        // The info text is not shown; only the offline view is revealed.
        offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMoreVouchers(MoreVoucherBean vouchers) {
        progressBar.hide();
        // A null wrapper, a null list and an empty list are all treated as an empty page.
        if (vouchers.content == null || vouchers.content.content == null || vouchers.content.content.size() == 0) {
            // An empty first page reports a count of 0 to the host and shows the empty view; an
            // empty later page only stops the spinners.
            if (pageIndex == 1) {
                if (getActivity() != null && getActivity() instanceof BmPayAllCanUseCardVoucherActivity) {
                    ((BmPayAllCanUseCardVoucherActivity) getActivity()).setNoUseCount(0);
                }
                emptyView.setVisibility(View.VISIBLE);
            } else {
                loadMoreLayout.stopLoadMore();
                loadMoreLayout.stopRefresh();
            }
        } else {
            // A first page reports the server total to the host, enables load-more and installs a
            // fresh adapter, so a refresh back to page 1 discards previously appended rows.
            if (pageIndex == 1) {
                if (getActivity() != null && getActivity() instanceof BmPayAllCanUseCardVoucherActivity) {
                    ((BmPayAllCanUseCardVoucherActivity) getActivity()).setNoUseCount(vouchers.content.total);
                }
                loadMoreLayout.setCanLoadMore(true);
                voucherAdapter = new VoucherAdapter(getActivity(), vouchers.content.content);
                voucherListView.setAdapter(voucherAdapter);
                voucherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads from the voucherAdapter field, which by the time of a tap refers
                        // to the adapter from the latest first page.
                        VouchersBean voucher = voucherAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", voucher.id);
                        bundle.putInt("relationId", voucher.relationId);
                        // The details fragment forwards this flag unchanged to its presenter.
                        bundle.putInt("flag", 1);
                        VoucherDetailsFragment fragment = new VoucherDetailsFragment();
                        fragment.setArguments(bundle);
                        navigator.addFragment(fragment);
                    }
                });
                loadMoreLayout.stopRefresh();

            } else {
                // A later page with fewer than 10 items is treated as the end: it is appended,
                // paging is disabled and the footer is shown. For example, 7 items on page 3 end
                // paging, while exactly 10 leave load-more on.
                if (vouchers.content.content.size() < 10) {
                    voucherAdapter.addVouchers(vouchers.content.content);
                    loadMoreLayout.stopLoadMore();
                    loadMoreLayout.stopRefresh();
                    loadMoreLayout.setCanLoadMore(false);
                    loadOverView.setVisibility(View.VISIBLE);
                } else {
                    voucherAdapter.addVouchers(vouchers.content.content);
                    loadMoreLayout.stopLoadMore();
                }

            }
            // isLastPage also ends paging, even on the first page. The footer appears only when
            // the adapter holds at least 6 rows, so a single last page of 4 vouchers shows none.
            if (vouchers.content.isLastPage){
                loadMoreLayout.stopLoadMore();
                loadMoreLayout.stopRefresh();
                loadMoreLayout.setCanLoadMore(false);
                if (voucherAdapter !=null && voucherAdapter.getCount()>=6){
                    loadOverView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The page reset happens inside the delayed task, at the moment the request is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                presenter.loadUnusableVouchers(BMApi.getCpGameId(), pageIndex, totalAmount);
            }
        }, 300L);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so the response handler sees the page it asked
                // for.
                pageIndex++;
                presenter.loadUnusableVouchers(BMApi.getCpGameId(), pageIndex, totalAmount);
            }
        }, 300L);
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onLoadMoreEnd() {

    }

}
