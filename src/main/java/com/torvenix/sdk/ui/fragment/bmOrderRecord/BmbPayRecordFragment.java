/*
 * Loads coin order records page by page through OrderRecordPresenter and shows them in a ListView
 * inside a refresh/load-more layout. initData starts the request for page 1. Results come back
 * through the OrderRecordView callbacks: showOrderRecords for data, and showError or showInfo for
 * failures. onRefresh and onLoadMore are triggered by the layout and post their request after 300
 * ms. A tapped row opens BmbOrderDetailsFragment with the matching entry of records, and the
 * presenter is detached in onDestroyView.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvenix.sdk.adapter.cashflow.OrderRecordAdapter;
import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.ui.contract.OrderRecordView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.OrderRecordPresenter;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;

import java.util.List;

/**
 * Paged list of eight-door coin orders; pageIndex starts at 1 and tracks the last page requested,
 * rolled back when that request fails.
 */
public class BmbPayRecordFragment extends BaseFragment implements OrderRecordView, RefreshLoadMoreLayout.LoadRefreshListener {
    private ListView listView;
    private CommonProgressBar progressBar;
    private LinearLayout offlineLayout;
    private LinearLayout emptyLayout;

    private RefreshLoadMoreLayout refreshLayout;

    private LinearLayout loadOverLayout;

    private OrderRecordPresenter presenter;

    private OrderRecordAdapter adapter;
    private List<OrderRecordBean.ContentBeanX.ContentBean> records;
    /**
     * Numbering starts at 1, and the field holds the page most recently requested rather than the
     * last one shown.
     */
    private int pageIndex = 1;
    /**
     * The handler is bound to the thread that constructs the fragment, so the delayed runnables
     * run on that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_order_record");
    }

    @Override
    protected void initData() {
        if (progressBar != null) {
            progressBar.show();
        }
        // Load-more and refresh start out disabled; showOrderRecords turns load-more on when page
        // 1 has rows. Nothing in this class turns refresh back on.
        refreshLayout.init(new RefreshLoadMoreLayout.Builder(this).setAutoLoadMore(true).build());

        refreshLayout.setCanLoadMore(false);
        refreshLayout.setCanRefresh(false);

        presenter = new OrderRecordPresenter(context, this);
        presenter.loadOrderRecords(pageIndex);
        // position indexes records directly, which relies on records being the same list the
        // adapter was built with.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BmbOrderDetailsFragment fragment = new BmbOrderDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bmbOrderBean", records.get(position));
                fragment.setArguments(bundle);

                navigator.addFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    protected void initViews() {
        listView = rootView.findViewById(ResourceUtils.getId("pay_order_record_lv"));

        refreshLayout = rootView.findViewById(ResourceUtils.getId("bm_bmb_order_loadmore"));
        offlineLayout = rootView.findViewById(ResourceUtils.getId("bm_bmb_order_offline"));
        emptyLayout = rootView.findViewById(ResourceUtils.getId("bm_bmb_order_emptyView"));
        loadOverLayout = rootView.findViewById(ResourceUtils.getId("bmb_homepage_loadover"));
        progressBar = rootView.findViewById(ResourceUtils.getId("bm_bmb_order_progressBar"));
        listView.setFocusable(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the message, hides the spinner, undoes the pageIndex increment made by onLoadMore, and
     * ends both indicators. The guard keeps pageIndex at 1 when page 1 fails. For example, if page
     * 3 fails, pageIndex drops from 3 to 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);
        progressBar.hide();
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }

    /**
     * Rolls back pageIndex the same way as showError, but shows the offline layout instead of a
     * toast.
     */
    @Override
    public void showInfo(String msg) {
        progressBar.hide();
        offlineLayout.setVisibility(View.VISIBLE);
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }

    @Override
    public void showOrderRecords(OrderRecordBean orderRecordBean) {
        progressBar.hide();
        // An empty content list shows the empty layout, whichever page was requested.
        if (orderRecordBean.content.content.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Page 1 (the first load or a refresh) builds a new adapter around the response list
            // and enables load-more.
            if (pageIndex == 1) {
                refreshLayout.setCanLoadMore(true);
                // records and the adapter share the response list; later pages go in through the
                // adapter.
                records = orderRecordBean.content.content;
                adapter = new OrderRecordAdapter(context, orderRecordBean.content.content);
                listView.setAdapter(adapter);
                refreshLayout.stopRefresh();
            } else if (pageIndex != 1 && pageIndex >= orderRecordBean.content.pages) {
                adapter.addRecords(orderRecordBean.content.content);
                //没有更多数据，调用下面两个方法
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
                refreshLayout.setCanLoadMore(false);
                loadOverLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.addRecords(orderRecordBean.content.content);
                refreshLayout.stopLoadMore();
            }
            // The response's isLastPage flag also disables load-more. This covers a single-page
            // result, where the page-1 branch has just enabled it.
            if (orderRecordBean.content.isLastPage) {
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
                refreshLayout.setCanLoadMore(false);
            }
        }
    }

    /**
     * Resets pageIndex to 1 after 300 ms, so showOrderRecords takes the page-1 branch and rebuilds
     * the adapter.
     */
    @Override
    public void onRefresh() {
        //刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                presenter.loadOrderRecords(pageIndex);
            }
        }, 300);
    }

    /**
     * Runs the next-page request 300 ms later on the handler's thread.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is advanced before the request; showError or showInfo rolls it back
                // if the request fails.
                pageIndex++;
                presenter.loadOrderRecords(pageIndex);
            }
        }, 300);
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onLoadMoreEnd() {

    }
}
