/*
 * Holds three child fragments in a ViewPager, with one radio button per tab. The order of the
 * fragments list fixes the indexes 0, 1 and 2 that both onClick and selectTab use. Radio clicks
 * move the pager, and page changes check the matching radio. The action bar pops the back stack or
 * opens a WebviewFragment through the host navigator.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.torvenix.sdk.adapter.cashflow.BmViewPagerAdapter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmHome.WebviewFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.XRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券包界面
 * */
public class BmCardVoucherFragment extends BaseFragment {
	private BmTopActionbar actionBar;
	private XRadioGroup radioGroup;
	private RadioButton canUseRadio,usedRadio,outOfDateRadio;
	private ViewPager viewPager;
	private List<BaseFragment> fragments;

	private CVCanUseFragment canUseFragment;
	private CVUsedFragment usedFragment;
	private CVOutOfDateFragment outOfDateFragment;

	@Override
	protected void initData() {
		// Runs once per instance, after initViews has found viewPager and the radios.
		fragments = new ArrayList<>();
		canUseFragment = new CVCanUseFragment();
		usedFragment = new CVUsedFragment();
		outOfDateFragment = new CVOutOfDateFragment();
		fragments.add(canUseFragment);
		fragments.add(usedFragment);
		fragments.add(outOfDateFragment);
		// Uses the child fragment manager, so the tab fragments belong to this fragment.
		viewPager.setAdapter(new BmViewPagerAdapter(getChildFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// selectTab is called directly because the page listener is added only afterwards and does
		// not report this initial item.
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
		actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_all_card_voucher_actionbar"));
		radioGroup = (XRadioGroup) rootView.findViewById(ResourceUtils.getId("bm_card_voucher_xRadioGroup"));
		canUseRadio = (RadioButton) rootView.findViewById(ResourceUtils.getId("bm_cv_canuse_rb"));
		canUseRadio.setOnClickListener(this);
		usedRadio = (RadioButton) rootView.findViewById(ResourceUtils.getId("bm_cv_used_rb"));
		usedRadio.setOnClickListener(this);
		outOfDateRadio = (RadioButton) rootView.findViewById(ResourceUtils.getId("bm_cv_outofdate_rb"));
		outOfDateRadio.setOnClickListener(this);
		viewPager = (ViewPager) rootView.findViewById(ResourceUtils.getId("bm_cv_viewpager"));
		initTopBar();
	}

	@Override
	protected int getLayoutId() {
		return ResourceUtils.getLayout("bm_fragment_cashflow_card_voucher");
	}

	@Override
	public void onClick(View view) {
       // Maps each radio to its pager index; onPageSelected then checks that radio again through
       // selectTab.
       if(view == canUseRadio){
		   viewPager.setCurrentItem(0);
	   }else if(view == usedRadio){
		   viewPager.setCurrentItem(1);
	   }else if(view == outOfDateRadio){
		   viewPager.setCurrentItem(2);
	   }
	}

	private void initTopBar() {
		actionBar.setMiddleTitle("卡券包", ResourceUtils.getColor("bm_sdk_color_black_000000"));
		actionBar.setRightTitle("说明", ResourceUtils.getColor("bm_sdk_color_blue"));
		actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
		actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getFragmentManager() != null) {
					getFragmentManager().popBackStack();
				}
			}
		});
		actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebviewFragment fragment = new WebviewFragment();
				Bundle bundle = new Bundle();
				// Passes showUrlType 1 in the arguments and opens the fragment through the host
				// navigator.
				bundle.putInt("showUrlType", 1);
				fragment.setArguments(bundle);
				navigator.addFragment(fragment);
			}
		});
	}


    private void selectTab(int position){
		// Positions outside 0 to 2 leave the radio selection unchanged.
		switch (position){
			case 0:
				radioGroup.check(canUseRadio.getId());
				break;
			case 1:
				radioGroup.check(usedRadio.getId());
				break;
			case 2:
				radioGroup.check(outOfDateRadio.getId());
				break;
		}
	}

	/** 当前用卡数量 */
	public void setCanUseCount(int canUseCount){
		// canUseFragment is null until initData runs, and CVCanUseFragment.setCardCount also needs
		// that child's views to exist.
		if(canUseFragment != null){
			canUseFragment.setCardCount(canUseCount);
		}
	}
}
