/*
 * Shows an order's total, its voucher and coin deductions and the amount left to pay before
 * payment, with a title chosen from which deductions apply. All values are set once in the
 * constructor, right after setContentView, so findViews must already have bound the view fields by
 * then. Only the cancel button gets a listener here; btnConfirm is public and gets no listener in
 * this class.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 
 * 支付前的确认dialog
 *
 */
public class PayConfirmDialog extends BaseDialog {

	public Button btnCancel;
	public Button btnConfirm;
	
	//订单类型提示标题
	private TextView tvDialogTitle;
	//cv和八门币使用情况
	private LinearLayout layoutCv;
	private LinearLayout layoutBmb;
	//订单金额，cv抵现，八门币抵现，实际支付
	private TextView tvOrderAmount;
	private TextView tvCvAmount;
	private TextView tvBabAmount;
	private TextView tvRealAmount;
	
	public PayConfirmDialog(Context context, float orderAmount,  
			float cvAmount, float babAmount) {
		super(context);
		setContentView(ResourceUtils.getLayout("bm_dialog_confirm_pay"));
		
		//金额
		tvOrderAmount.setText(orderAmount / 100 + "元");
		tvCvAmount.setText("-" + cvAmount/ 100);
		tvBabAmount.setText("-" + babAmount / 100 + "八门币");
		// This is the remainder after both deductions, floored at zero. Order 1000, cv 300 and bab
		// 200 give 5.0元; if the deductions exceed the order, the fixed text 0.00元 is shown
		// instead.
		tvRealAmount.setText(orderAmount - cvAmount - babAmount >= 0 ? 
				(orderAmount - cvAmount - babAmount)/100 + "元" : "0.00元");
		
		//配置卡卷使用部分
		layoutCv.setVisibility(cvAmount == 0 ? View.GONE : View.VISIBLE);
		// A deduction of exactly 0 hides its row. The title comes next: any coin deduction gives
		// 八门币支付. Otherwise it is 提交订单 when the order exceeds the voucher, and 卡券支付 when the
		// voucher covers it, as with order 500 and cv 500.
		layoutBmb.setVisibility(babAmount == 0 ? View.GONE : View.VISIBLE);
		
		//标题显示
		tvDialogTitle.setText(babAmount != 0 ? "八门币支付" : (orderAmount - cvAmount) > 0 ? "提交订单" : "卡券支付");
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PayConfirmDialog.this.isShowing()) {
					PayConfirmDialog.this.dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		tvDialogTitle = (TextView) findViewById(ResourceUtils.getId("bm_dialog_pay_confirm_title"));
		layoutCv = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_confirm_use_cv"));
		layoutBmb = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_confirm_use_bmb"));
		tvOrderAmount = (TextView) findViewById(ResourceUtils.getId("bm_dialog_pay_order_amount"));
		tvCvAmount = (TextView) findViewById(ResourceUtils.getId("bm_dialog_pay_cv_amount"));
		tvBabAmount = (TextView) findViewById(ResourceUtils.getId("bm_dialog_pay_bab_amount"));
		tvRealAmount = (TextView) findViewById(ResourceUtils.getId("bm_dialog_pay_reality_amount"));
		
		btnCancel = (Button) findViewById(ResourceUtils.getId("bm_dialog_pay_cancel"));
		btnConfirm = (Button) findViewById(ResourceUtils.getId("bm_dialog_pay_confirm"));		
	}

}
