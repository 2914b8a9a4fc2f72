/*
 * Hosts two record lists in a ViewPager, with the pay-record list at page 0 and the consume-record
 * list at page 1, and uses two radio buttons as tabs. A tab click moves the pager through onClick,
 * and a page change calls selectTab to check the matching radio, so both paths keep tab and page
 * in step. initData builds the child fragments and the pager adapter and relies on the views that
 * initViews has looked up. The action bar's back button pops the back stack.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.torvenix.sdk.adapter.cashflow.BmViewPagerAdapter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.XRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 八门币订单(记录)
 */
public class BmOrderFragment extends BaseFragment {
    private XRadioGroup radioGroup;
    private ViewPager viewPager;
    private RadioButton payRecordRadio;
    private RadioButton consumeRecordRadio;
    private BmTopActionbar actionBar;

    /**
     * The order of this list matters: index 0 and index 1 are the page positions that onClick and
     * selectTab assume.
     */
    private List<BaseFragment> fragments;
    private BmbPayRecordFragment payRecordFragment;
    private ConsumeRecordFragment consumeRecordFragment;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_order");
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        payRecordFragment = new BmbPayRecordFragment();
        consumeRecordFragment = new ConsumeRecordFragment();
        fragments.add(payRecordFragment);
        fragments.add(consumeRecordFragment);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new BmViewPagerAdapter(getChildFragmentManager(),fragments));
        viewPager.setCurrentItem(0);
        // The page-change listener is registered only after this call, so the first tab is checked
        // here directly.
        selectTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_order_actionbar"));
        radioGroup = rootView.findViewById(ResourceUtils.getId("bm_order_record_xradiogroup"));
        viewPager = rootView.findViewById(ResourceUtils.getId("bm_order_viewpager"));

        payRecordRadio = rootView.findViewById(ResourceUtils.getId("bm_pay_record_rb"));
        // This fragment handles clicks for both radios, and onClick tells them apart by reference.
        payRecordRadio.setOnClickListener(this);

        consumeRecordRadio = rootView.findViewById(ResourceUtils.getId("bm_consume_record_rb"));
        consumeRecordRadio.setOnClickListener(this);

        setupActionBar();
    }

    @Override
    public void onClick(View v) {
        // When the page actually changes, onPageSelected checks the matching radio through
        // selectTab.
        if (v == payRecordRadio) {
            viewPager.setCurrentItem(0);
        }else if (v == consumeRecordRadio) {
            viewPager.setCurrentItem(1);
        }
    }

    private void setupActionBar(){
        actionBar.setMiddleTitle("交易记录", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getFragmentManager()!= null){
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Positions other than 0 and 1 leave the radio group unchanged.
     */
    private void selectTab(int position) {
        switch (position){
            case 0:
                radioGroup.check(payRecordRadio.getId());
                break;
            case 1:
                radioGroup.check(consumeRecordRadio.getId());
                break;
        }
    }
}
