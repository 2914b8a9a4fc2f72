/*
 * Shows one coin order record, which arrives in the arguments under "bmbOrderBean". initData reads
 * the bean, chooses an incoming or outgoing presentation for the amount, and fills the text views
 * that initViews looks up. The back button pops the back stack.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

/**
 * 八门币订单详情
 */
public class BmbOrderDetailsFragment extends BaseFragment {
    private BmTopActionbar actionBar;

    TextView typeText;
    TextView amountText;
    TextView tradeNameText;
    TextView rechargeTypeText;
    TextView tradeTimeText;
    TextView tradeNoText;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_bmb_order_details");
    }

    @Override
    protected void initData() {
        OrderRecordBean.ContentBeanX.ContentBean bean = (OrderRecordBean.ContentBeanX.ContentBean) getArguments().getSerializable("bmbOrderBean");

        // A record counts as incoming when transType is 1 or transFlag is 3; incoming amounts get
        // "+" and blue text. Everything else is outgoing and gets "-" and dark grey text. For
        // example, transType 2 with transFlag 3 still shows as incoming, because either test is
        // enough.
        if (bean.transType == 1 || bean.transFlag == 3){
            typeText.setText("入账八门币");
            amountText.setText("+"+bean.transAmountStr);
            // ResourceUtils.getColor yields a resource id here, which ContextCompat.getColor turns
            // into a colour value for the current context.
            amountText.setTextColor(ContextCompat.getColor(context,ResourceUtils.getColor("bm_sdk_color_blue")));
        }else{
            typeText.setText("出账八门币");
            amountText.setText("-"+bean.transAmountStr);
            amountText.setTextColor(ContextCompat.getColor(context,ResourceUtils.getColor("bm_sdk_color_black_4d4d4d")));
        }

        // The remaining fields show an empty string when their value is null or empty.
        tradeNameText.setText(TextUtils.isEmpty(bean.transName) ? "" : bean.transName);
        rechargeTypeText.setText(TextUtils.isEmpty(bean.transFlagStr) ? "" : bean.transFlagStr);
        tradeTimeText.setText(TextUtils.isEmpty(bean.createTime) ? "" : bean.createTime);
        tradeNoText.setText(TextUtils.isEmpty(bean.transNo) ? "" : bean.transNo);
    }

    @Override
    protected void initViews() {
        //顶部导航栏
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_bmb_order_details_actionbar"));
        typeText = rootView.findViewById(ResourceUtils.getId("txt_detailstype"));
        amountText = rootView.findViewById(ResourceUtils.getId("txt_money"));
        tradeNameText = rootView.findViewById(ResourceUtils.getId("txt_tradename"));
        rechargeTypeText = rootView.findViewById(ResourceUtils.getId("txt_rechargetype"));
        tradeTimeText = rootView.findViewById(ResourceUtils.getId("txt_tradetime"));
        tradeNoText = rootView.findViewById(ResourceUtils.getId("txt_tradeno"));

        setupActionBar();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The back handler checks getFragmentManager for null, since it returns null once the fragment
     * is detached.
     */
    private void setupActionBar() {
        actionBar.setMiddleTitle("八门币明细", ResourceUtils.getColor("bm_sdk_color_black_000000"));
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
