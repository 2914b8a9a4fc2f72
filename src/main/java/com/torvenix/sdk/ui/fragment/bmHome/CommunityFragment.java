/*
 * Shows the community layout as a static screen: it binds no views, loads no data and ignores
 * clicks.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.view.View;

import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;

public class CommunityFragment extends BaseFragment {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_community");
    }

    @Override
    public void onClick(View v) {

    }
}
