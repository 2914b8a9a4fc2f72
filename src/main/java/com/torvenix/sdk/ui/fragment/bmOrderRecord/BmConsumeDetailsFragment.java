/*
 * Shows the details of one consume record, which arrives in the arguments under "bmbConsumeBean".
 * initData reads the bean, fills the header fields, and then fills one or two payment rows. Which
 * rows it fills depends on payProcess and on the comma-separated combination string.
 * showFirstPayment and showSecondPayment read the payTypes array that initData fills, so they only
 * work after that split. initData writes to views that initViews looks up, and the back button in
 * the action bar pops this fragment off the back stack.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

public class BmConsumeDetailsFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    TextView titleText;
    TextView createTimeText;
    TextView orderNoText;
    TextView amountText;
    TextView firstAmountText;
    TextView secondAmountText;
    TextView firstStatusText;
    TextView secondStatusText;
    View dividerView;
    LinearLayout modeLayout;

    /**
     * Holds the codes split from the bean's combination string; element 0 drives the first payment
     * row and element 1 the second. It is set only on initData's combined-payment branch.
     */
    private String[] payTypes; //1：八门币 2：八门币卡 3：代金券
    private final int bmbPayType = 1;
    private final int voucherPayType = 3;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_consume_details");
    }

    @Override
    protected void initData() {
        // The bean must have been stored as a Serializable under this key, as
        // ConsumeRecordFragment does on item click. Each header field below shows an empty string
        // when its value is null or empty.
        ConsumeRecordBean.ContentBeanX.ContentBean bean = (ConsumeRecordBean.ContentBeanX.ContentBean) getArguments().getSerializable("bmbConsumeBean");
        titleText.setText(TextUtils.isEmpty(bean.transName) ? "" : bean.transName);
        createTimeText.setText(TextUtils.isEmpty(bean.createTime) ? "" : bean.createTime);
        orderNoText.setText(TextUtils.isEmpty(bean.orderNo) ? "" : bean.orderNo);
        amountText.setText(TextUtils.isEmpty(bean.transAmountStr) ? "" : bean.transAmountStr);

        // payProcess 3 shows a single yuan row, with a minus sign before the amount, and hides the
        // divider and mode layout. Values 1, 5 and 6 take the combined-payment path. Any other
        // value leaves the payment views as the layout defines them.
        if (bean.payProcess == 3) {
            firstStatusText.setText("人民币：");
            firstAmountText.setText(TextUtils.isEmpty(bean.rmbAmountStr) ? "" : "-"+bean.rmbAmountStr);
            dividerView.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);
        }else if(bean.payProcess == 1 || bean.payProcess == 5|| bean.payProcess == 6){ //支持组合付款
            String combination = bean.combination; //"1,3"
            // With no combination string, the method returns before touching the payment rows,
            // divider or mode layout, so they keep their layout defaults.
            if(TextUtils.isEmpty(combination)){
                return;
            }
            // For example, "1,3" splits into ["1","3"]: the first row gets the 八门币 label with "-"
            // + bmbAmountStr, and the second gets the 代金券 label with "-" + voucherAmountStr.
            payTypes = combination.split(",");
            //只有一种付款方式时的处理
            if(payTypes.length == 1){
                showFirstPayment(bean);
                dividerView.setVisibility(View.GONE);
                modeLayout.setVisibility(View.GONE);
            }else{
                showFirstPayment(bean);
                showSecondPayment(bean);
                dividerView.setVisibility(View.VISIBLE);
                modeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps payTypes[0] to a label and its amount field: "1" reads bmbAmountStr, "2" reads
     * bmbCardAmountStr and "3" reads voucherAmountStr. Each amount gets a leading minus, or shows
     * as empty when missing. Any other code leaves both texts unchanged.
     */
    private void showFirstPayment(ConsumeRecordBean.ContentBeanX.ContentBean bean) {
        if(payTypes[0].equals("1")) {//八门币
            firstStatusText.setText("八门币：");
            firstAmountText.setText(TextUtils.isEmpty(bean.bmbAmountStr) ? "" : "-"+bean.bmbAmountStr);
        }else if(payTypes[0].equals("2")){ //八门币卡
            firstStatusText.setText("八门币卡：");
            firstAmountText.setText(TextUtils.isEmpty(bean.bmbCardAmountStr) ? "" : "-"+bean.bmbCardAmountStr);
        }else if(payTypes[0].equals("3")){ //代金券
            firstStatusText.setText("代金券：");
            firstAmountText.setText(TextUtils.isEmpty(bean.voucherAmountStr) ? "" : "-"+bean.voucherAmountStr);
        }
    }

    /**
     * Works the same way as showFirstPayment, but uses payTypes[1] and the second row's views.
     * initData calls it only when the split yields at least two codes, and codes after the second
     * are never shown.
     */
    private void showSecondPayment(ConsumeRecordBean.ContentBeanX.ContentBean bean) {
        if(payTypes[1].equals("1")) {//八门币
            secondStatusText.setText("八门币：");
            secondAmountText.setText(TextUtils.isEmpty(bean.bmbAmountStr) ? "" : "-"+bean.bmbAmountStr);
        }else if(payTypes[1].equals("2")){ //八门币卡
            secondStatusText.setText("八门币卡：");
            secondAmountText.setText(TextUtils.isEmpty(bean.bmbCardAmountStr) ? "" : "-"+bean.bmbCardAmountStr);
        }else if(payTypes[1].equals("3")){ //代金券
            secondStatusText.setText("代金券：");
            secondAmountText.setText(TextUtils.isEmpty(bean.voucherAmountStr) ? "" : "-"+bean.voucherAmountStr);
        }
    }

    /**
     * Resolves each view by its resource name through ResourceUtils; initData writes to all of
     * these fields except actionBar, so they must be set first.
     */
    @Override
    protected void initViews() {
        //顶部导航栏
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_consume_record_actionBar"));
        titleText = rootView.findViewById(ResourceUtils.getId("txt_bill_title"));
        createTimeText = rootView.findViewById(ResourceUtils.getId("txt_bill_creattime"));
        orderNoText = rootView.findViewById(ResourceUtils.getId("txt_bill_number"));
        amountText = rootView.findViewById(ResourceUtils.getId("txt_bill_money"));
        firstAmountText = rootView.findViewById(ResourceUtils.getId("txt_bill_coupon"));
        secondAmountText = rootView.findViewById(ResourceUtils.getId("txt_bill_bmbean"));
        firstStatusText = rootView.findViewById(ResourceUtils.getId("txt_status1"));
        secondStatusText = rootView.findViewById(ResourceUtils.getId("txt_status2"));
        dividerView = rootView.findViewById(ResourceUtils.getId("view"));
        modeLayout = rootView.findViewById(ResourceUtils.getId("linear_mode"));

        setupActionBar();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The back handler checks getFragmentManager for null, since it returns null once the fragment
     * is no longer attached.
     */
    private void setupActionBar() {
        actionBar.setMiddleTitle("交易详情", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getFragmentManager() != null){
                    getFragmentManager().popBackStack();
                }
            }
        });
    }
}
