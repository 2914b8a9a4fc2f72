/*
 * Hosts four tab fragments in one container and lets pages push detail fragments on top. onCreate
 * builds the tab views and fragments from resource names picked by orientation, seeds the notice
 * badge from a database count, registers for badge events and selects tab 0. selectTab clears
 * pushed pages, then replaceFragment hides the previous tab and adds or shows the new one, sliding
 * from the side given by the index change. addFragment pushes onto the back stack, which
 * onBackPressed pops before it finishes the activity.
 */
package com.torvenix.sdk.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.core.db.AnnouncementBeanDao;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.model.MsgNumChangeEvent;
import com.torvenix.sdk.ui.fragment.FragmentNavigator;
import com.torvenix.sdk.ui.fragment.bmHome.BmCommonWebViewFragment;
import com.torvenix.sdk.ui.fragment.bmHome.CommunityFragment;
import com.torvenix.sdk.ui.fragment.bmHome.NoticeFragment;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.sdk.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心：我的、公告、社区、福利四个标签，子页面盖在当前标签上并可返回
 */
public class BmUserInfosActivity extends FragmentActivity implements FragmentNavigator {

    /**
     * Matched by index with tabs, tabTexts and tabFragments, so all of them must keep four entries
     * in the same order.
     */
    private static final String[] TAB_NAMES = {"my", "notice", "community", "weal"};
    private static final String[] TAB_ICONS = {"wode", "gonggao", "shequ", "fuli"};

    private View[] tabs = new View[4];
    private TextView[] tabTexts = new TextView[4];
    private Fragment[] tabFragments = new Fragment[4];
    private TextView noReadText;
    /**
     * The tab fragment last shown by replaceFragment, hidden on the next switch.
     */
    private Fragment currentTabFragment;
    /**
     * Index of the last shown tab, compared in replaceFragment to choose the slide-in side.
     */
    private int lastFragmentIndex = 0;
    /**
     * Time of the last accepted addFragment, for the 600 ms guard there.
     */
    private long lastSwitchTime;
    private int noReadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation at creation picks the layout; each layout must hold every id looked up
        // below, or findViewById returns null and the loop fails.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(ResourceUtils.getLayout(landscape ? "bm_activity_cashflow_userinfos_hor" : "bm_activity_cashflow_userinfos_ver"));
        for (int i = 0; i < tabs.length; i++) {
            // Ids are built from the name, e.g. "users_notice" and "users_text_notice".
            tabs[i] = findViewById(ResourceUtils.getId("users_" + TAB_NAMES[i]));
            tabTexts[i] = (TextView) findViewById(ResourceUtils.getId("users_text_" + TAB_NAMES[i]));
            // The activity is the listener; onClick maps the clicked view back to its index.
            tabs[i].setOnClickListener(this);
        }
        noReadText = (TextView) findViewById(ResourceUtils.getId("users_text_notice_noread"));

        // Each fragment is created once; selectTab shows the same instance each time, keeping its
        // state.
        tabFragments[0] = new UserInfosFragment();
        tabFragments[1] = new NoticeFragment();
        tabFragments[2] = new CommunityFragment();
        BmCommonWebViewFragment wealFragment = new BmCommonWebViewFragment();
        Bundle bundle = new Bundle();
        // The weal tab gets its page address through the "url" argument.
        bundle.putString("url", UrlConfig.h5Host + UrlConfig.welfarePath);
        wealFragment.setArguments(bundle);
        tabFragments[3] = wealFragment;

        // 未读公告数：未打开、未删除、未过期
        noReadCount = (int) DaoManager.getInstance().getDaoSession(this).getAnnouncementBeanDao().queryBuilder()
                .where(AnnouncementBeanDao.Properties.IsRead.eq(true), AnnouncementBeanDao.Properties.SysFlag.notEq(2),
                        AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(System.currentTimeMillis() / 1000)).count();
        // Needs noReadText from above, so it must follow that lookup.
        showNoReadCount();
        // Paired with unregister in onDestroy; without it the bus would keep a reference to this
        // activity.
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgNumChange(MsgNumChangeEvent event) {
        // -1：读了一条；-2：全部已读；其它为同步得到的未读数
        if (event.getValue() == -1) {
            // Example: with the badge at 1, two -1 events leave 0, not -1.
            noReadCount = Math.max(0, noReadCount - 1);
        } else if (event.getValue() == -2) {
            noReadCount = 0;
        } else {
            noReadCount = event.getValue();
        }
        showNoReadCount();
    }

    private void showNoReadCount() {
        noReadText.setText(String.valueOf(noReadCount));
        // Zero hides the badge, as after a -2 event.
        noReadText.setVisibility(noReadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A click on a view that is not one of the tabs does nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        // 切换标签时关闭已打开的子页面
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabTexts[i].setSelected(i == index);
            // Only tab views that are ImageViews get their icon swapped, named icon plus _on or
            // _off, e.g. "gonggao_on" for the selected notice tab.
            if (tabs[i] instanceof ImageView) {
                ((ImageView) tabs[i]).setImageResource(ResourceUtils.getDrawable(TAB_ICONS[i] + (i == index ? "_on" : "_off")));
            }
        }
        Fragment fragment = tabFragments[index];
        // The simple class name is the tag, so each tab needs its own class; two tabs of one class
        // would share a tag in findFragmentByTag.
        replaceFragment(index, fragment, fragment.getClass().getSimpleName());
    }

    @Override
    public void replaceFragment(int position, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reselecting the current tab leaves it visible; only a different one is hidden.
        if (currentTabFragment != null && currentTabFragment != fragment) {
            transaction.hide(currentTabFragment);
        }
        // Equal indexes set no animation. Example: from tab 3 to tab 1, 1 < 3, so the new tab
        // slides in from the left.
        if (position < lastFragmentIndex) {
            transaction.setCustomAnimations(ResourceUtils.getAnim("bm_fragment_slide_in_left"), 0);
        } else if (position > lastFragmentIndex) {
            transaction.setCustomAnimations(ResourceUtils.getAnim("bm_fragment_slide_in_right"), 0);
        }
        // Added on first use only; later selections show the instance already in the container.
        if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            transaction.add(ResourceUtils.getId("fragment_main"), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Lets the switch go through even after state is saved, at the cost of losing it if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
        // Set after commit so the next call compares against this tab.
        lastFragmentIndex = position;
        currentTabFragment = fragment;
    }

    @Override
    public void addFragment(final Fragment fragment) {
        // 网页的JS接口在其它线程调用
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 防止快速点击时重复打开
                if (fragment.isAdded() || Math.abs(System.currentTimeMillis() - lastSwitchTime) <= 600) {
                    return;
                }
                lastSwitchTime = System.currentTimeMillis();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Only enter and pop-exit animations: the page slides in when added and slides out
                // to the right when popped.
                transaction.setCustomAnimations(ResourceUtils.getAnim("bm_fragment_slide_in_right"), 0,
                        0, ResourceUtils.getAnim("bm_fragment_slide_out_right"));
                // Every visible fragment, tab or earlier page, is hidden so only the new one
                // shows; popping this entry reverses these hides.
                for (Fragment shown : fm.getFragments()) {
                    if (shown != null && !shown.isHidden()) {
                        transaction.hide(shown);
                    }
                }
                transaction.add(ResourceUtils.getId("fragment_main"), fragment, fragment.getClass().getSimpleName());
                // The entry that onBackPressed and selectTab later pop.
                transaction.addToBackStack(fragment.getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pops one pushed page if any exist; with only a tab showing, the activity closes with its
        // own exit slide.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
            // Must follow finish() to replace the default exit animation.
            overridePendingTransition(ResourceUtils.getAnim("bm_fragment_slide_in_left"), ResourceUtils.getAnim("bm_fragment_slide_out_right"));
        }
    }
}
