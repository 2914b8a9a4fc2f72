/*
 * Shows the vouchers returned for the flag "3" in one list, loaded once through
 * CardVoucherPresenter. initData shows the progress bar and starts the request, and
 * showCardVoucher, showError or showInfo hides it. Item clicks open VoucherDetailsFragment and the
 * count label opens MoreCardVoucherFragment. Both go through the host navigator and pass the same
 * "3".
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.sdk.adapter.cashflow.VoucherAdapter;
import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.http.bean.VouchersBean;
import com.torvenix.sdk.ui.contract.CardVoucherView;
import com.torvenix.sdk.ui.presenter2.CardVoucherPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

/**
 * 已过期的卡券包
 * */
public class CVOutOfDateFragment extends BaseFragment implements CardVoucherView {
	private CardVoucherPresenter presenter;
	private ListView voucherListView;
	private TextView voucherNumText;
	private CommonProgressBar progressBar;
	private LinearLayout emptyView,voucherContainer, offlineView;
	private VoucherAdapter voucherAdapter;

	@Override
	protected void initData() {
		// The list container stays hidden until a non-empty voucher list arrives.
		voucherContainer.setVisibility(View.GONE);
		if (progressBar != null) {
			progressBar.show();
		}
		presenter = new CardVoucherPresenter(context, this);
		presenter.loadCardVouchers("3");

		voucherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows exist only after showCardVoucher has set voucherAdapter, so it is not null
				// here.
				VouchersBean voucher = voucherAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("id", voucher.id);
				bundle.putInt("relationId", voucher.relationId);
				// Flag 3 matches the value this fragment requests with.
				bundle.putInt("flag", 3);
				VoucherDetailsFragment fragment = new VoucherDetailsFragment();
				fragment.setArguments(bundle);
				navigator.addFragment(fragment);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the presenter that initData created.
		presenter.detach();
	}

	@Override
	protected void initViews() {
		voucherListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_cv_outofdate_voucher_listview"));
		voucherContainer = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_ood_vou_linear"));
		emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_ood_emptyView"));
		offlineView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_ood_offline"));
		progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_cv_ood_progressBar"));
		voucherNumText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_ood_vou_num"));
		voucherNumText.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return ResourceUtils.getLayout("bm_fragment_cashflow_cv_outofdate");
	}
	
	@Override
	public void onClick(View view) {
       // Opens the full voucher list (isCard false) with useFlag "3".
       if(view == voucherNumText){
		   MoreCardVoucherFragment voucherFragment = new MoreCardVoucherFragment();
		   Bundle bundle1 = new Bundle();
		   bundle1.putBoolean("isCard", false);
		   bundle1.putString("useFlag", "3");
		   voucherFragment.setArguments(bundle1);
		   navigator.addFragment(voucherFragment);
	   }
	}

	/**
	 * Progress is driven by initData and the result callbacks, so these do nothing.
	 */
	@Override
	public void showMessage(String m) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String m) {
		// Errors show a toast and hide the progress bar; the list container stays hidden.
		showToast(m);
		progressBar.hide();
	}

	@Override
	public void showInfo(String m) {
		progressBar.hide();
		offlineView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCardVoucher(CardVoucherBean cardVoucherBean) {
		progressBar.hide();
		// Null content and an empty voucher list both show the empty view.
		if (cardVoucherBean.content != null) {
			if(cardVoucherBean.content.vouchers.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				voucherContainer.setVisibility(View.VISIBLE);
				// The label shows voucherTotal from the response whatever the list size; for
				// example, voucherTotal 9 reads "查看全部(9)".
				voucherNumText.setText("查看全部(" + cardVoucherBean.content.voucherTotal + ")");
				voucherAdapter = new VoucherAdapter(context, cardVoucherBean.content.vouchers);
				voucherListView.setAdapter(voucherAdapter);
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
