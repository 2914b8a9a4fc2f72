/*
 * Shows the cards and vouchers returned for the flag "1" in two lists, loaded once through
 * CardVoucherPresenter. initData shows the progress bar and starts the request, and
 * showCardVoucher, showError or showInfo hides it again; showMessage and hideLoading do nothing.
 * Item clicks open card or voucher details, and the two count labels open MoreCardVoucherFragment.
 * All of these go through the host navigator and pass the same "1" as useFlag or flag.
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
import com.torvenix.sdk.ui.presenter2.CardVoucherPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

/**
 * 可用的卡券包
 * */
public class CVCanUseFragment extends BaseFragment implements CardVoucherView {
	private CardVoucherPresenter presenter;
	private ListView cardListView, voucherListView;
	private TextView cardNumText, voucherNumText;
	private CommonProgressBar progressBar;
	private LinearLayout emptyView, offlineView,canUseCardLinear, canUseVoucherLinear;
	private BmbCardAdapter cardAdapter;
	private VoucherAdapter voucherAdapter;
	private LinearLayout cardVoucherLinear;
	private View canUseDivider;

	@Override
	protected void initData() {
		// The list container stays hidden until showCardVoucher has rows to show.
		cardVoucherLinear.setVisibility(View.GONE);
		if (progressBar != null) {
			progressBar.show();
		}
		presenter = new CardVoucherPresenter(context, this);
		presenter.loadCardVouchers("1");

		/** bmb item 点击事件 */
		cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CardDetailsFragment fragment = new CardDetailsFragment();
				Bundle bundle = new Bundle();
				// Rows exist only after showCardVoucher has set cardAdapter, so it is set by the
				// time a click arrives.
				bundle.putInt("relationId", cardAdapter.getCard(position).relationId);
				fragment.setArguments(bundle);
				navigator.addFragment(fragment);
			}
		});

		voucherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VouchersBean voucher = voucherAdapter.getItem(position);
				Bundle bundle = new Bundle();
				// Passes the voucher's id and relationId plus flag 1, the same value this fragment
				// requests with.
				bundle.putInt("id", voucher.id);
				bundle.putInt("relationId", voucher.relationId);
				bundle.putInt("flag", 1);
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
		progressBar = (CommonProgressBar) rootView.findViewById(ResourceUtils.getId("bm_cv_canused_progressBar"));
		emptyView = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_canused_emptyView"));
		cardListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_cv_card_listview"));
		voucherListView = (ListView) rootView.findViewById(ResourceUtils.getId("bm_cv_voucher_listview"));
		cardNumText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_card_num"));
		// Both count labels are click targets, handled in onClick.
		cardNumText.setOnClickListener(this);
		voucherNumText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_voucher_num"));
		voucherNumText.setOnClickListener(this);
		cardVoucherLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cardvoucher_linear"));
		canUseCardLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_canuse_cv_card_linear"));
		canUseVoucherLinear = (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_canuse_cv_vou_linear"));
		offlineView =  (LinearLayout) rootView.findViewById(ResourceUtils.getId("bm_cv_canused_offline"));
		canUseDivider = rootView.findViewById(ResourceUtils.getId("bm_canuse_cv_view"));
	}

	@Override
	protected int getLayoutId() {
		return ResourceUtils.getLayout("bm_fragment_cashflow_cv_canuse");
	}

	@Override
	public void onClick(View view) {
		// isCard is true for the card label and false for the voucher label; both pass useFlag
		// "1", which matches this fragment's request.
		if(view == cardNumText){
			MoreCardVoucherFragment cardFragment = new MoreCardVoucherFragment();
			Bundle bundle0 = new Bundle();
			bundle0.putBoolean("isCard", true);
			bundle0.putString("useFlag", "1");
			cardFragment.setArguments(bundle0);
			navigator.addFragment(cardFragment);
		} else if(view == voucherNumText){
			MoreCardVoucherFragment voucherFragment = new MoreCardVoucherFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("isCard", false);
			bundle1.putString("useFlag", "1");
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
		// A failed request only hides the progress bar and shows a toast; the list container stays
		// hidden.
		progressBar.hide();
		showToast(m);
	}

	@Override
	public void showInfo(String m) {
		progressBar.hide();
		offlineView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showCardVoucher(CardVoucherBean cardVoucherBean) {
		progressBar.hide();
		// Null content and two empty lists both end on the empty view.
		if (cardVoucherBean.content != null) {
			// 无数据
			if (cardVoucherBean.content.bmbCards.size() == 0 && cardVoucherBean.content.vouchers.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else { // 有数据
				cardVoucherLinear.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				// An empty section is hidden together with the divider between the two sections.
				if(cardVoucherBean.content.bmbCards.size() == 0){
					canUseCardLinear.setVisibility(View.GONE);
					canUseDivider.setVisibility(View.GONE);
				} else{
					// The label shows the server's total, not the list size; for example, 2 rows
					// with bmbCardTotal 7 read "查看全部(7)".
					cardNumText.setText("查看全部(" + cardVoucherBean.content.bmbCardTotal + ")");
					cardAdapter = new BmbCardAdapter(context, cardVoucherBean.content.bmbCards, true);
					cardListView.setAdapter(cardAdapter);
				}

				if(cardVoucherBean.content.vouchers.size() == 0){
					canUseVoucherLinear.setVisibility(View.GONE);
					canUseDivider.setVisibility(View.GONE);
				} else{
					voucherNumText.setText("查看全部(" + cardVoucherBean.content.voucherTotal + ")");
					voucherAdapter = new VoucherAdapter(context, cardVoucherBean.content.vouchers);
					voucherListView.setAdapter(voucherAdapter);
				}
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}


	public void setCardCount(int cardCount){
		// Needs initViews to have run, because cardNumText is found there; BmCardVoucherFragment
		// calls this through setCanUseCount.
		cardNumText.setText("查看全部(" + cardCount + ")");
	}
}
