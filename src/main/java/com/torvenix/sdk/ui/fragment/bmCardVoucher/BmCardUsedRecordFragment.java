/*
 * Shows paged usage records for the relationId passed in the fragment arguments. initData asks
 * BmbUsedRecordPresenter for page 1, and the presenter answers through the BmbUsedRecordView
 * callbacks. showUsedRecord fills or extends the list, while showError and showInfo undo a failed
 * page step. The page field is shared between the delayed load triggers and these callbacks.
 * Load-more is switched on only after a non-empty first page arrives.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenix.sdk.adapter.cashflow.UsedRecordAdapter;
import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.ui.contract.BmbUsedRecordView;
import com.torvenix.sdk.ui.presenter2.BmbUsedRecordPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.MyListView;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;

/**
 * 使用记录界面
 * */
public class BmCardUsedRecordFragment extends BaseFragment implements BmbUsedRecordView, RefreshLoadMoreLayout.LoadRefreshListener {
	private BmTopActionbar actionBar;
	private MyListView listView;
	private CommonProgressBar progressBar;
	private LinearLayout emptyView, offlineView;
	private UsedRecordAdapter adapter;
	private RefreshLoadMoreLayout refreshLayout;
	private LinearLayout loadOverView;

	private BmbUsedRecordPresenter presenter;
	private int relationId;
	private int page = 1;
	private Handler handler = new Handler();


	@Override
	protected void initData() {
		// Both gestures start disabled; showUsedRecord enables load-more once page 1 has rows.
		refreshLayout.init(new RefreshLoadMoreLayout.Builder(this).setEnabled(true).build());
		refreshLayout.setCanLoadMore(false);
		refreshLayout.setCanRefresh(false);
		// Arguments must be set; a missing "relationId" key reads as 0.
		relationId = getArguments().getInt("relationId");
		presenter = new BmbUsedRecordPresenter(context, this);
		presenter.loadUsedRecords(String.valueOf(relationId), page);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the presenter that initData created.
		presenter.detach();
	}

	@Override
	protected void initViews() {
		actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_bmcard_UsedRecord_actionbar"));
		listView = (MyListView) rootView.findViewById(ResourceUtils.getId("lv_bmb_used_record"));
		progressBar =  (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_card_usedrecord_progressBar"));
		emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_usedrecord_emptyView"));
		refreshLayout = (RefreshLoadMoreLayout) rootView.findViewById(ResourceUtils.getId("bm_bmb_usedrecord_loadmore"));
		offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_card_usedrecord_offline"));
		loadOverView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("homepage_loadover"));
		initActionBar();
	}

	@Override
	protected int getLayoutId() {
		return ResourceUtils.getLayout("bm_fragment_cashflow_bmb_usedrecord");
	}

	@Override
	public void onClick(View view) {
      
	}

	private void initActionBar(){
		actionBar.setMiddleTitle("使用记录", ResourceUtils.getColor("bm_sdk_color_black_000000"));
		actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
		actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getFragmentManager() != null) {
					getFragmentManager().popBackStack();
				}
			}
		});
		
	}

	/**
	 * Shows the progress bar; the message text itself is not displayed.
	 */
	@Override
	public void showMessage(String m) {
		if (progressBar != null) {
			progressBar.show();
		}
	}

	@Override
	public void hideLoading() {
		progressBar.hide();
	}

	@Override
	public void showError(String m) {
		progressBar.hide();
		showToast(m);
		// For example, a failed request for page 3 leaves page at 2; page 1 is never lowered.
		if (page > 1) {
			page--;
		}
		refreshLayout.stopRefresh();
		refreshLayout.stopLoadMore();
	}

	/**
	 * Offline case: the same page rollback as showError, but it shows the offline view instead of
	 * a toast.
	 */
	@Override
	public void showInfo(String m) {
		progressBar.hide();
		offlineView.setVisibility(View.VISIBLE);
		if (page > 1) {
			page--;
		}
		refreshLayout.stopRefresh();
		refreshLayout.stopLoadMore();
	}

	@Override
	public void showUsedRecord(BmbUsedRecordBean bmbUsedRecord) {
		progressBar.hide();
		// Empty first page shows the empty view; an empty later page ends load-more and keeps the
		// rows shown.
		if(bmbUsedRecord.content.content.size() != 0){
			// Page 1 builds a new adapter, so a refresh replaces all earlier rows.
			if(page == 1){
				refreshLayout.setCanLoadMore(true);
				adapter = new UsedRecordAdapter(context, bmbUsedRecord.content.content);
				listView.setAdapter(adapter);
				refreshLayout.stopRefresh();
			}else{ // 加载分页
				// Reaching the total page count ends paging. For example, with pages 3 and page 3,
				// the rows are appended, load-more is disabled and the load-over footer appears.
				if(page != 1 && page >= bmbUsedRecord.content.pages){
					adapter.addRecords(bmbUsedRecord.content.content);
					refreshLayout.stopLoadMore();
					refreshLayout.stopRefresh();
					refreshLayout.setCanLoadMore(false);
					loadOverView.setVisibility(View.VISIBLE);
				}else{
					adapter.addRecords(bmbUsedRecord.content.content);
					refreshLayout.stopLoadMore();
				}
			}

			// isLastPage also ends paging, even on page 1, where load-more was just enabled above.
			if (bmbUsedRecord.content.isLastPage) {
				refreshLayout.stopLoadMore();
				refreshLayout.stopRefresh();
				refreshLayout.setCanLoadMore(false);
			}
		}else if(page == 1){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			refreshLayout.stopLoadMore();
			refreshLayout.setCanLoadMore(false);
		}
	}

	@Override
	public void onRefresh() {
		// Waits 300 ms on the handler, then reloads from page 1.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				presenter.loadUsedRecords(String.valueOf(relationId), page);
			}
		}, 300);
	}

	@Override
	public void onLoadMore() {
		// Uses the same 300 ms delay before asking for the next page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is incremented before the request; showError or showInfo rolls a failed load
				// back, so the next load-more asks for that page again.
				page++;
				presenter.loadUsedRecords(String.valueOf(relationId), page);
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
