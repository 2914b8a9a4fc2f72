/*
 * Shows the user's VIP status: cumulative recharge, coin balance, a three-slot level progress bar
 * and a grid of privileges. initData starts the presenter's all-VIP request and a remote config
 * lookup. The presenter answers through showAllVips, which stores the level table and recharge
 * total and then asks for the user's grade. showVipGrade uses those stored values to fill the
 * three slots and the bar. The slot logic needs at least three level entries, because several
 * branches read indices 0 to 2 or size-3.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.adapter.cashflow.VipPrivilegeAdapter;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.http.bean.MyVipBean;
import com.torvenix.sdk.ui.contract.Callback2;
import com.torvenix.sdk.ui.contract.VipView;
import com.torvenix.sdk.ui.presenter2.VipPresenter;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmbPay.BmbPayFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.MyGridView;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;

import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：VIP特权界面
 * </p>
 */
public class VIPFragment extends BaseFragment implements VipView {

    private BmTopActionbar actionBar;  //顶部actionBar
    private CommonProgressBar progressBar;  //加载进度条
    private LinearLayout offlineView;  //断网$错误显示界面
    private TextView totalRechargeText;  //总消费
    /**
     * Amount labels for the left, middle and right milestone slots. Each label is filled together
     * with the icon just below it (gradeOneImage, gradeTwoImage, gradeThreeImage).
     */
    private TextView integralOneText;
    private TextView integralTwoText;
    private TextView integralThreeText;
    private TextView bmbAmountText;  //拥有的八门币个数
    private ImageView gradeOneImage;
    private ImageView gradeTwoImage;
    private ImageView gradeThreeImage;
    private TextView gradeText;
    /**
     * Display-only progress toward the right-hand milestone. initViews makes it ignore touches,
     * and setSeekProgress sets its max and progress.
     */
    private SeekBar levelSeekBar;
    private TextView payEntryView;
    private MyGridView privilegeGrid;
    private VipPrivilegeAdapter privilegeAdapter;
    private VipPresenter presenter;
    /**
     * Level table kept from showAllVips and read by showVipGrade and updateGradeProgress. The code
     * treats index i as level i+1, so icon numbers are passed as index+1.
     */
    private List<AllVipBean.ContentBean.UserVipLevelsBean> vipLevels;
    /**
     * Cumulative recharge from userExtend, or 0 when userExtend is absent. It is used as the seek
     * bar's progress against a level's neededAmount.
     */
    private int totalRecharge;

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_all_vip");
    }

    @Override
    protected void initData() {
        // The grid stays hidden until showAllVips has data, so an empty grid never appears beneath
        // the spinner.
        privilegeGrid.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.show();
        }
        //获取vip特权
        presenter = new VipPresenter(context, this);
        // The presenter reports back through showAllVips or showInfo. It is detached in
        // onDestroyView so that late answers do not reach released views.
        presenter.loadAllVip();
        //获取是否开启入口
        SdkApiClient.loadSdkConfig("bamen_switch", new Callback2<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                try {
                    if (json.has("rechargeBmb")) {
                        if ("on".equals(json.getString("rechargeBmb"))) {
                            payEntryView.setVisibility(View.VISIBLE);
                        } else {
                            payEntryView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is created in initData, so this call relies on initData having run for this
        // view.
        presenter.detachView();
    }

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_all_vip_actionbar"));
        initActionBar();
        offlineView = rootView.findViewById(ResourceUtils.getId("bm_all_vip_offline"));
        progressBar = rootView.findViewById(ResourceUtils.getId("bm_vip_progressBar"));
        totalRechargeText = rootView.findViewById(ResourceUtils.getId("txt_privile_money"));
        levelSeekBar = rootView.findViewById(ResourceUtils.getId("vip_seek_bar"));
        // Returning true consumes every touch, so the user cannot drag the bar. Only
        // setSeekProgress moves it.
        levelSeekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        integralOneText = rootView.findViewById(ResourceUtils.getId("txt_vipintegral_one"));
        integralTwoText = rootView.findViewById(ResourceUtils.getId("txt_vipintegral_two"));
        integralThreeText = rootView.findViewById(ResourceUtils.getId("txt_vipintegral_free"));
        bmbAmountText = rootView.findViewById(ResourceUtils.getId("txt_privile_bmbean"));
        gradeText = rootView.findViewById(ResourceUtils.getId("txt_privile_grade"));
        gradeOneImage = rootView.findViewById(ResourceUtils.getId("iv_vipgrade_one"));
        gradeTwoImage = rootView.findViewById(ResourceUtils.getId("iv_vipgrade_two"));
        gradeThreeImage = rootView.findViewById(ResourceUtils.getId("iv_vipgrade_free"));
        payEntryView = rootView.findViewById(ResourceUtils.getId("bm_vip_jump_pay"));
        payEntryView.setOnClickListener(this);
        privilegeGrid = rootView.findViewById(ResourceUtils.getId("grid_view"));
        // Landscape gives the grid four columns and portrait gives three. This is read once when
        // the views are built.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            privilegeGrid.setNumColumns(4);
        } else {
            privilegeGrid.setNumColumns(3);
        }
        privilegeGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        privilegeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap acts only when both functionFlag and permissionMark are 1. Any other
                // combination is ignored without feedback.
                if (privilegeAdapter.getItem(position).functionFlag == 1 && privilegeAdapter.getItem(position).permissionMark == 1) {
                    onPrivilegeClick(privilegeAdapter.getItem(position).code);
                }
            }
        });
        privilegeGrid.setFocusable(false);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle("VIP特权", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setRightTitle("介绍", ResourceUtils.getColor("bm_sdk_color_blue"));
        //返回
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a successful payment, popping back to entry 0 with the inclusive flag
                // clears the whole back stack, and the flag is reset so the next back press pops a
                // single entry. Without a payment, only this fragment is popped.
                if (BMApi.isPaySuccess) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    BMApi.isPaySuccess = false;
                } else if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        //VIP介绍
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewFragment fragment = new WebviewFragment();
                Bundle bundle = new Bundle();
                // Type 2 makes WebviewFragment.setUrlByType load the VIP introduction page.
                bundle.putInt("showUrlType", 2);
                fragment.setArguments(bundle);
                navigator.addFragment(fragment);
            }
        });
    }

    private void onPrivilegeClick(String code) {
        // "bmbCard" opens the mall page in a separate web activity. The other listed codes only
        // show a toast. Unknown codes do nothing.
        switch (code) {
            case "show":
                showToast("展示特权");
                break;
            case "bmbCard":
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("url", UrlConfig.h5Host + UrlConfig.bmallPath);
                intent.putExtra("title", getString(ResourceUtils.getString("bmbsc")));
                startActivity(intent);
                break;
            case "uploadhead":
                showToast("自定义头像");
                break;
            case "giftbag":
                showToast("VIP游戏礼包");
                break;
            case "task":
                showToast("任务特权");
                break;
            case "shopping":
                showToast("商城特权");
                break;
            case "active":
                showToast("活动特权");
                break;
            case "lottery":
                showToast("抽奖特权");
                break;
            case "repair":
                showToast("补签卡特权");
                break;
            case "birthday":
                showToast("生日福利");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the pay entry is wired to this listener. The action bar buttons have their own
        // listeners.
        if (view == payEntryView) {
            //跳转支付页面
            BmbPayFragment fragment = new BmbPayFragment();
            navigator.addFragment(fragment);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfo(String info) {
        // A failed load swaps the spinner for the offline view, and the privilege grid stays
        // hidden.
        progressBar.hide();
        offlineView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAllVips(AllVipBean allVipBean) {
        // When content is null, the spinner and grid are left as they are and no grade request is
        // made.
        if (allVipBean.content != null) {
            progressBar.hide();
            privilegeGrid.setVisibility(View.VISIBLE);
            totalRechargeText.setText(allVipBean.content.userExtend == null ? "" : "累计充值消费金额：" + allVipBean.content.userExtend.totalRechargeStr);
            //获取用户等级进度
            presenter.loadVipGrade();
            vipLevels = allVipBean.content.userVipLevels;
            // When userExtend is absent, the recharge total falls back to 0, which leaves the
            // progress bar empty.
            totalRecharge = allVipBean.content.userExtend == null ? 0 : allVipBean.content.userExtend.totalRecharge;
            //八门币
            if (allVipBean.content.userExtend != null) {
                bmbAmountText.setText(String.valueOf(allVipBean.content.userExtend.bmbAmountStr));
            }
            //列表展示
            privilegeAdapter = new VipPrivilegeAdapter(allVipBean.content.userVipPrivilegeVo, context);
            privilegeGrid.setAdapter(privilegeAdapter);
        }
    }

    @Override
    public void showVipGrade(MyVipBean vipGradeBean) {
        // Status 1 means a grade was returned, and the slots are placed around that grade. Any
        // other status shows the first three levels all dimmed and an empty bar.
        if (vipGradeBean.status == 1) {
            gradeText.setText("VIP" + vipGradeBean.content.level);
            // The top grade is the level of the last table entry, so the table is expected in
            // ascending level order.
            int topGrade = vipLevels.get(vipLevels.size() - 1).level;
            updateGradeProgress(vipGradeBean.content.level, topGrade);
        } else {
            // In this branch the bar max is the last entry's neededAmount divided by 100, with
            // progress 0. For example, 50000 gives a max of 500 and an empty bar.
            int maxAmount = vipLevels.get(vipLevels.size() - 1).neededAmount / 100;
            setGradeImage(gradeThreeImage, 3, false);
            integralThreeText.setText(String.valueOf(vipLevels.get(2).neededAmountStr));
            setGradeImage(gradeTwoImage, 2, false);
            integralTwoText.setText(String.valueOf(vipLevels.get(1).neededAmountStr));
            setGradeImage(gradeOneImage, 1, false);
            integralOneText.setText(String.valueOf(vipLevels.get(0).neededAmountStr));
            setSeekProgress(maxAmount, 0);
        }
    }

    /**
     * 更新等级进度
     */
    private void updateGradeProgress(int nowGrade, int topGrade) {
        // Level 1 with more than two levels: slots show entries 0, 1 and 2, only icon 1 is lit,
        // and the bar runs to entry 2's amount.
        if (nowGrade == 1 && topGrade > 2) {
            integralThreeText.setText(vipLevels.get(2).neededAmountStr);
            setGradeImage(gradeThreeImage, 3, false);
            integralTwoText.setText(vipLevels.get(1).neededAmountStr);
            setGradeImage(gradeTwoImage, 2, false);
            integralOneText.setText(vipLevels.get(0).neededAmountStr);
            setGradeImage(gradeOneImage, 1, true);
            setSeekProgress(vipLevels.get(2).neededAmount, totalRecharge);
        } else if (topGrade - nowGrade >= 2) {
            integralThreeText.setText(vipLevels.get(nowGrade + 1).neededAmountStr);
            setGradeImage(gradeThreeImage, nowGrade + 2, false);
            integralTwoText.setText(vipLevels.get(nowGrade).neededAmountStr);
            setGradeImage(gradeTwoImage, nowGrade + 1, false);
            integralOneText.setText(vipLevels.get(nowGrade - 1).neededAmountStr);
            setGradeImage(gradeOneImage, nowGrade, true);
            setSeekProgress(vipLevels.get(nowGrade + 1).neededAmount, totalRecharge);
        } else if (topGrade - nowGrade == 1) {
            integralThreeText.setText(vipLevels.get(vipLevels.size() - 1).neededAmountStr);
            setGradeImage(gradeThreeImage, vipLevels.size(), false);
            integralTwoText.setText(vipLevels.get(vipLevels.size() - 2).neededAmountStr);
            setGradeImage(gradeTwoImage, vipLevels.size() - 1, true);
            // With only two levels there is no size-3 entry, so the left slot keeps whatever it
            // showed before.
            if (topGrade > 2) {
                integralOneText.setText(vipLevels.get(vipLevels.size() - 3).neededAmountStr);
                setGradeImage(gradeOneImage, vipLevels.size() - 2, true);
            }
            setSeekProgress(vipLevels.get(vipLevels.size() - 1).neededAmount, totalRecharge);
        } else if (topGrade - nowGrade == 0) {
            integralThreeText.setText(vipLevels.get(vipLevels.size() - 1).neededAmountStr);
            setGradeImage(gradeThreeImage, vipLevels.size(), true);
            integralTwoText.setText(vipLevels.get(vipLevels.size() - 2).neededAmountStr);
            setGradeImage(gradeTwoImage, vipLevels.size() - 1, true);
            integralOneText.setText(vipLevels.get(vipLevels.size() - 3).neededAmountStr);
            setGradeImage(gradeOneImage, vipLevels.size() - 2, true);
            setSeekProgress(vipLevels.get(vipLevels.size() - 1).neededAmount, totalRecharge);
        }
    }

    /**
     * 设置等级图标
     */
    private void setGradeImage(ImageView view, int level, boolean on) {
        // Only levels 1 to 9 have icons. Any other value leaves the view's current image
        // unchanged.
        switch (level) {
            case 1:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip1_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip1_off"));
                }
                break;
            case 2:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip2_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip2_off"));
                }
                break;
            case 3:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip3_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip3_off"));
                }
                break;
            case 4:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip4_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip4_off"));
                }
                break;
            case 5:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip5_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip5_off"));
                }
                break;
            case 6:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip6_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip6_off"));
                }
                break;
            case 7:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip7_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip7_off"));
                }
                break;
            case 8:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip8_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip8_off"));
                }
                break;
            case 9:
                if (on) {
                    view.setImageResource(ResourceUtils.getDrawable("vip9_on"));
                } else {
                    view.setImageResource(ResourceUtils.getDrawable("vip9_off"));
                }
                break;
        }
    }

    /**
     * 设置进度条
     */
    private void setSeekProgress(int max, int progress) {
        // The max is set before the progress, so the progress is clamped against the new range
        // rather than the old one.
        levelSeekBar.setMax(max);
        levelSeekBar.setProgress(progress);
    }

}
