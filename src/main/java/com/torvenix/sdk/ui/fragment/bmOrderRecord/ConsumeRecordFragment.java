/*
 * Loads consume records page by page through ConsumeRecordPresenter and shows them in a ListView
 * inside a refresh/load-more layout. initData requests page 1. Results come back through the
 * ConsumeRecordView callbacks: showConsumeRecords for data, and showError or showInfo for
 * failures. onRefresh and onLoadMore are triggered by the layout and post their request after 300
 * ms. A tapped row opens BmConsumeDetailsFragment with the entry passed under "bmbConsumeBean",
 * and the presenter is detached in onDestroyView.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvenix.sdk.adapter.cashflow.ConsumeRecordAdapter;
import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.ui.contract.ConsumeRecordView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.ConsumeRecordPresenter;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;

import java.util.List;

public class ConsumeRecordFragment extends BaseFragment implements ConsumeRecordView,RefreshLoadMoreLayout.LoadRefreshListener {

    private CommonProgressBar progressBar;
    private ListView listView;
    private LinearLayout offlineLayout;
    private LinearLayout emptyLayout;

    private RefreshLoadMoreLayout refreshLayout;

    private LinearLayout loadOverLayout;

    private ConsumeRecordPresenter presenter;

    private ConsumeRecordAdapter adapter;
    private List<ConsumeRecordBean.ContentBeanX.ContentBean> records;
    /**
     * Numbering starts at 1, and the field holds the page most recently requested; the failure
     * callbacks lower it again.
     */
    private int pageIndex = 1;
    /**
     * The handler is bound to the constructing thread's looper, which is where the delayed
     * runnables run.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_consume_record");
    }

    @Override
    protected void initData() {
        if (progressBar != null) {
            progressBar.show();
        }
        // Both gestures start out disabled; showConsumeRecords enables load-more once page 1 has
        // rows. Nothing in this class turns refresh back on.
        refreshLayout.init(new RefreshLoadMoreLayout.Builder(this).setAutoLoadMore(true).build());

        refreshLayout.setCanLoadMore(false);
        refreshLayout.setCanRefresh(false);

        presenter = new ConsumeRecordPresenter(context,this);
        presenter.loadConsumeRecords(pageIndex);
        // position indexes records directly, which relies on records being the list the adapter
        // was built with.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BmConsumeDetailsFragment fragment = new BmConsumeDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bmbConsumeBean", records.get(position));
                fragment.setArguments(bundle);

                navigator.addFragment(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    protected void initViews() {
        progressBar = rootView.findViewById(ResourceUtils.getId("bm_consume_record_progressBar"));

        listView = rootView.findViewById(ResourceUtils.getId("bm_consume_record_lv"));

        refreshLayout = rootView.findViewById(ResourceUtils.getId("bm_consume_record_loadmore"));
        offlineLayout = rootView.findViewById(ResourceUtils.getId("bm_consume_record_offline"));
        emptyLayout = rootView.findViewById(ResourceUtils.getId("bm_consume_record_emptyView"));
        loadOverLayout = rootView.findViewById(ResourceUtils.getId("homepage_loadover"));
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
     * Shows the message, hides the spinner, rolls back the increment made by onLoadMore unless
     * pageIndex is already 1, and ends both indicators. For example, if page 2 fails, pageIndex
     * returns to 1, so the next load-more requests page 2 again.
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
     * Rolls back pageIndex and stops the indicators like showError, but shows the offline layout
     * instead of a toast.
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
    public void showConsumeRecords(ConsumeRecordBean bean) {
        progressBar.hide();
        // An empty content list shows the empty layout, whichever page was requested.
        if (bean.content.content.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Page 1 replaces the list and adapter; later pages are appended through the adapter,
            // which holds the same list.
            if (pageIndex == 1) {
                refreshLayout.setCanLoadMore(true);
                records = bean.content.content;
                adapter = new ConsumeRecordAdapter(context, bean.content.content);
                listView.setAdapter(adapter);
                refreshLayout.stopRefresh();
            } else if (pageIndex != 1 && pageIndex >= bean.content.pages) {
                adapter.addRecords(bean.content.content);
                //没有更多数据，调用下面两个方法
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
                refreshLayout.setCanLoadMore(false);
                loadOverLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.addRecords(bean.content.content);
                refreshLayout.stopLoadMore();
            }
            // The response's isLastPage flag also disables load-more, which covers a single page 1
            // where the branch above had just enabled it.
            if (bean.content.isLastPage) {
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
                refreshLayout.setCanLoadMore(false);
            }
        }
    }

    /**
     * Sets pageIndex back to 1 after 300 ms, so the response rebuilds the adapter through the
     * page-1 branch.
     */
    @Override
    public void onRefresh() {
        //刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                presenter.loadConsumeRecords(pageIndex);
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
                // The increment happens before the request; showError or showInfo rolls it back
                // if that request fails.
                pageIndex++;
                presenter.loadConsumeRecords(pageIndex);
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
