/*
 * Lets the user pick, during payment, either a voucher (CardOrVoucher "1") or a bmb card
 * (CardOrVoucher "2") from the JSON passed in the mMoreCanUseCV extra, inside a small centered
 * window sized by screen orientation. Voucher mode shows a two-tab ViewPager of
 * MoreVoucherNoTitleFragment pages, while card mode parses the cards with Gson into a ListView.
 * Every way of leaving with a choice returns the chosen index in the extra
 * "bm_pay_cv_use_position", with the numeric type as the result code. onCreate runs initWindow,
 * initViews and then initData; the order matters because the window step sets the orientation flag
 * that card mode reads for its list height.
 */
package com.torvenix.sdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.adapter.cashflow.BmViewPagerAdapter;
import com.torvenix.sdk.adapter.cashflow.SwitchCardAdapter;
import com.torvenix.sdk.adapter.cashflow.SwitchVoucherAdapter;
import com.torvenix.sdk.model.CashflowRefreshEvent;
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.FragmentNavigator;
import com.torvenix.sdk.ui.fragment.bmCardVoucher.MoreVoucherNoTitleFragment;
import com.torvenix.sdk.ui.fragment.bmHome.WebviewFragment;
import com.torvenix.sdk.utils.DensityUtil;
import com.torvenix.sdk.utils.LaunchHelper;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付时切换卡券页
 */
public class BmPayAllCanUseCardVoucherActivity extends FragmentActivity implements FragmentNavigator {

    private BmTopActionbar actionbar;  //标题栏
    private ListView cardListView;
    private TextView cardNumText, cardNameText, notUseText, noText, yesText;    //可用卡券张数，卡券名称，使用提示，
                                                                                //不可用，可用代金券

    private String cardOrVoucherType, totalAmount;  //card或voucher   总金额

    private List<CanUseCardVoucherBean.ContentBean.VouchersBean> vouchers;
    private List<CanUseCardVoucherBean.ContentBean.BmbCardBean> bmbCards;

    /**
     * Chosen index returned to the caller; initData copies the current voucher or card position
     * into it, so it stays -1 only when the type is neither "1" nor "2" or the card JSON fails to
     * parse.
     */
    private int selectedPosition = -1;
    private SwitchCardAdapter cardAdapter;
    private SwitchVoucherAdapter voucherAdapter;
    private Button openBmButton; //打开兑换券或商城
    private LinearLayout switchCvLinear, switchCardLinear;
    /**
     * Top page opened by addFragment; it is hidden when the next page is added, and it is tracked
     * apart from currentTabFragment, which only replaceFragment uses.
     */
    protected Fragment currentFragment;
    /**
     * Set once in initWindow from the display size and read in initData to choose the card list
     * height, so initWindow must run first.
     */
    private boolean isPortrait;                 //是否竖屏
    private int currentVouPosition, currentCardPosition;
    private ViewPager viewPager;
    private List<BaseFragment> fragments;
    private LinearLayout vouLayout;
    private View noBottom,yesBottom;
    /**
     * Raw JSON from the mMoreCanUseCV extra; it is read for mVoucherList in voucher mode and
     * mCardList in card mode, and it is also handed whole to the usable-voucher page.
     */
    private String canUseJson;
    private Fragment currentTabFragment;
    /**
     * Index of the last page shown by replaceFragment; it starts at 1, so a first call with
     * position 0 or 1 counts as going back and slides in from the left.
     */
    private int lastFragmentIndex = 1;
    /**
     * Time of the last committed add in addFragment, used to drop a second add that comes within
     * 600 ms.
     */
    private long lastSwitchTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWindow, because initWindow looks up the container view
        // inside it.
        setContentView(ResourceUtils.getLayout("bm_layout_cashflow_switch_card_voucher"));
        initWindow();
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews(){
        actionbar = (BmTopActionbar) findViewById(ResourceUtils.getId("bm_pay_switch_cv_actionbar"));
        cardListView= (ListView) findViewById(ResourceUtils.getId("bm_switch_cv_listview"));
        cardNumText= (TextView) findViewById(ResourceUtils.getId("bm_switch_cardvoucher_num"));
        cardNameText= (TextView) findViewById(ResourceUtils.getId("bm_switch_cardvoucher_name"));
        notUseText= (TextView) findViewById(ResourceUtils.getId("bm_switch_cardvoucher_notuse"));
        openBmButton= (Button) findViewById(ResourceUtils.getId("bm_switch_cardvoucher_openbm"));
        viewPager = (ViewPager) findViewById(ResourceUtils.getId("vou_viewPage"));
        vouLayout= (LinearLayout) findViewById(ResourceUtils.getId("bm_vou_layout"));
        yesText  = (TextView) findViewById(ResourceUtils.getId("bm_vou_txt_yes"));
        noText  = (TextView) findViewById(ResourceUtils.getId("bm_vou_txt_no"));
        yesBottom= findViewById(ResourceUtils.getId("bm_vou_txt_yes_bottom"));
        noBottom = findViewById(ResourceUtils.getId("bm_vou_txt_no_bottom"));
        switchCardLinear = (LinearLayout) findViewById(ResourceUtils.getId("bm_switch_card_linear"));

        // The button's action is chosen by its current text: initData sets the voucher text in
        // mode "1" and the mall text in mode "2".
        openBmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(openBmButton.getText().equals("打开八门兑换券")){
                    LaunchHelper.openLoadingActivity(BmPayAllCanUseCardVoucherActivity.this,"八门卡-代金券");
                }else {
                    Intent intent = new Intent(BmPayAllCanUseCardVoucherActivity.this, CommonWebActivity.class);
                    intent.putExtra("url", UrlConfig.h5Host + UrlConfig.bmallPath);
                    intent.putExtra("title", getString(ResourceUtils.getString("bmbsc")));
                    startActivity(intent);
                    // Tells listeners to refresh the cash flow, then closes without setResult, so
                    // the caller gets RESULT_CANCELED and no position.
                    EventBus.getDefault().post(new CashflowRefreshEvent());
                    finish();
                }
            }
        });

        initActionbar();
    }

    /**
     * 初始化actionbar
     */
    private void initActionbar(){
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bm_pay_cv_use_position", selectedPosition);
                // The action bar back button always returns the current selection, whether or not
                // a page is open over the list; parseInt needs a numeric CardOrVoucher extra.
                setResult(Integer.parseInt(cardOrVoucherType), intent);
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Extras read here: type, order total, the current voucher and card indexes (both default
        // to 0), and the JSON of usable items.
        cardOrVoucherType = getIntent().getStringExtra("CardOrVoucher");
        totalAmount = getIntent().getStringExtra("totalAmount");
        currentVouPosition = getIntent().getIntExtra("currentVouPosition", 0);
        currentCardPosition = getIntent().getIntExtra("currentCardPosition", 0);

        canUseJson = getIntent().getStringExtra("mMoreCanUseCV");
        // Voucher mode hides the card list views and shows the tab row and pager in their place.
        if ("1".equals(cardOrVoucherType)) {
            vouLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            openBmButton.setVisibility(View.GONE);
            cardListView.setVisibility(View.GONE);
            switchCardLinear.setVisibility(View.GONE);
            notUseText.setVisibility(View.GONE);

            initViewPager();

            // Shown again after initViewPager; its text is what the click listener checks to open
            // the voucher loading screen.
            openBmButton.setText("打开八门兑换券");
            openBmButton.setVisibility(View.VISIBLE);
            selectedPosition = currentVouPosition;
            actionbar.setRightTitle("使用说明", ResourceUtils.getColor("bm_sdk_color_white"));
            actionbar.setMiddleTitle("更换代金券", ResourceUtils.getColor("bm_sdk_color_black_000000"));
            vouchers = new ArrayList<CanUseCardVoucherBean.ContentBean.VouchersBean>();
            actionbar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转使用说明
                    BaseFragment baseFragment=new WebviewFragment();
                    // showUrlType 1 asks WebviewFragment for the usage notes page, which
                    // addFragment puts over the list and on the back stack.
                    Bundle b=new Bundle();
                    b.putInt("showUrlType",1);
                    baseFragment.setArguments(b);
                    addFragment(baseFragment);
                }
            });

        } else {
            try {
                // Parsed before the type check, so for a type other than "2" the object is built
                // but not used; a JSONException skips all card setup and leaves selectedPosition
                // at -1.
                JSONObject jsonObject = new JSONObject(canUseJson);
                if ("2".equals(cardOrVoucherType)) {
                    // The mall button is shown only when the caller passes bmMall as true.
                    if (getIntent().getBooleanExtra("bmMall", false)) {
                        openBmButton.setVisibility(View.VISIBLE);

                    } else {
                        openBmButton.setVisibility(View.GONE);
                    }
                    openBmButton.setText("打开八门币商城");
                    selectedPosition = currentCardPosition;
                    actionbar.setMiddleTitle("更换八门币卡", ResourceUtils.getColor("bm_sdk_color_black_000000"));
                    bmbCards = new ArrayList<CanUseCardVoucherBean.ContentBean.BmbCardBean>();
                    JSONArray cardArray = jsonObject.getJSONArray("mCardList");
                    for (int j = 0; j < cardArray.length(); j++) {
                        // Each array entry is read as a string and mapped by Gson into the bean,
                        // keeping the JSON order so list indexes match the caller's indexes.
                        CanUseCardVoucherBean.ContentBean.BmbCardBean bmbCard = new Gson().fromJson(cardArray.getString(j), CanUseCardVoucherBean.ContentBean.BmbCardBean.class);
                        bmbCards.add(bmbCard);
                    }

                    cardNameText.setText("八门币卡");
                    cardNumText.setText("(" + cardArray.length() + "张)");
                    notUseText.setText("最多可选择使用一张八门币卡");
                    // The adapter gets the starting selection so the current card is marked when
                    // the list first draws.
                    cardAdapter = new SwitchCardAdapter(this, bmbCards, selectedPosition);
                    cardListView.setAdapter(cardAdapter);
                    // Card list height in dp: in portrait exactly 4 cards give 242 and 5 or more
                    // give 300; in landscape 4 or more give 150; 3 or fewer keep the layout height
                    // in both cases.
                    if(isPortrait){
                        if (bmbCards.size() > 3 && bmbCards.size() < 5) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 242));
                            cardListView.setLayoutParams(lp);
                        } else if (bmbCards.size() >= 5) {
                            RelativeLayout.LayoutParams lp = new
                                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    DensityUtil.dpToPx(this, 300));
                            cardListView.setLayoutParams(lp);
                        }
                    }else{
                        if (bmbCards.size() > 3 ) {
                            RelativeLayout.LayoutParams lp = new
                                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    DensityUtil.dpToPx(this, 150));
                            cardListView.setLayoutParams(lp);
                        }
                    }

                    cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // A tap marks the card and returns its index at once; for example,
                            // tapping the third row returns 2.
                            cardAdapter.selectCard(i);
                            selectedPosition = i;
                            Intent intent = new Intent();
                            intent.putExtra("bm_pay_cv_use_position", selectedPosition);
                            setResult(Integer.parseInt(cardOrVoucherType), intent);
                            finish();
                        }
                    });
                }
            } catch (JSONException e) {

            }


        }
    }

    /**
     * 初始化窗口
     */
    private void initWindow(){
        // Portrait means the display is narrower than it is tall; the window becomes 330x470 dp in
        // portrait and 470x310 dp in landscape.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        if (display.getWidth() < display.getHeight()) {
            isPortrait = true;
            lp.width = DensityUtil.dpToPx(this, 330);
            lp.height = DensityUtil.dpToPx(this, 470);
        } else {
            isPortrait = false;
            lp.width = DensityUtil.dpToPx(this, 470);
            lp.height = DensityUtil.dpToPx(this, 310);
        }

        // The root container gets the same pixel size as the window so the content fills the
        // centered dialog area.
        switchCvLinear= (LinearLayout) findViewById(ResourceUtils.getId("bm_cashflow_switch_cv_linear"));
        FrameLayout.LayoutParams containerParams  = new FrameLayout.LayoutParams(lp.width,lp.height);
        switchCvLinear.setLayoutParams(containerParams);
        this.getWindow().setAttributes(lp);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back ends this screen, with the current selection as the result, and only when no
        // page (such as the usage notes) is on the back stack; then back pops that page instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("bm_pay_cv_use_position",selectedPosition );
            setResult(Integer.parseInt(cardOrVoucherType), intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回选中的位置
     */
    public void finishWithPosition(int position){
        // Public entry that sets the selection and closes with it, using the same result code and
        // extra key as the other exits.
        selectedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("bm_pay_cv_use_position",selectedPosition );
        setResult(Integer.parseInt(cardOrVoucherType), intent);
        finish();
    }

    //初始化ViewPager
    private void initViewPager() {
        // Page 0 lists usable vouchers and page 1 lists unusable ones; the tab handlers and
        // updateTabState rely on this order.
        fragments = new ArrayList<>();
        // The usable count comes from the JSON, while the unusable label is filled only through
        // setNoUseCount.
        setYesUseCount();
        MoreVoucherNoTitleFragment fragmentYes = new MoreVoucherNoTitleFragment();
        Bundle b = new Bundle();
        // The usable page gets useFlag "1", the current voucher index and the full JSON; the
        // unusable page gets useFlag "3" and only the order total.
        b.putString("useFlag", "1");
        b.putInt("currentVouPosition", currentVouPosition);
        b.putString("mMoreCanUseCV",canUseJson);
        fragmentYes.setArguments(b);
        fragments.add(fragmentYes);

        MoreVoucherNoTitleFragment fragmentNo = new MoreVoucherNoTitleFragment();
        Bundle bNo = new Bundle();
        bNo.putString("useFlag", "3");
        bNo.putString("totalAmount", totalAmount);
        fragmentNo.setArguments(bNo);
        fragments.add(fragmentNo);

        viewPager.setAdapter(new BmViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Setting page 0 and its tab style directly makes the tab row match the first page from
        // the start.
        viewPager.setCurrentItem(0);
        updateTabState(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab styles it and moves the pager; the page-change listener then applies the
        // same style again, which has no further effect.
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabState(1);
                viewPager.setCurrentItem(1);
            }
        });
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabState(0);
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * 更新vp切换
     * @param position
     */
    private void updateTabState(int position) {
        // Position 0 turns the usable tab blue and shows its underline while greying the other
        // tab; position 1 does the reverse, and any other value changes nothing.
        if (position == 0) {
            noText.setTextColor(ContextCompat.getColor(this, ResourceUtils.getColor("bm_sdk_color_black_4d4d4d")));
            noBottom.setVisibility(View.GONE);
            yesText.setTextColor(ContextCompat.getColor(this,ResourceUtils.getColor("blue_00b6ec")));
            yesBottom.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            yesText.setTextColor(ContextCompat.getColor(this,ResourceUtils.getColor("bm_sdk_color_black_4d4d4d")));
            yesBottom.setVisibility(View.GONE);
            noText.setTextColor(ContextCompat.getColor(this, ResourceUtils.getColor("blue_00b6ec")));
            noBottom.setVisibility(View.VISIBLE);
        }
    }

    //设置可用数量
    public void setYesUseCount() {
        try {
            // If the JSON is null or has no mVoucherList, the exception is caught and the usable
            // tab keeps the text from the layout.
            JSONObject j = new JSONObject(canUseJson);
            JSONArray jsonArray = j.getJSONArray("mVoucherList");
            yesText.setText("可用代金券(" + jsonArray.length() + ")");
        }catch (Exception e){

        }

    }

    //设置不可用数量
    public  void setNoUseCount(int count) {
        // Example: a count of 2 gives the label 不可用代金券(2).
        noText.setText("不可用代金券(" + count + ")");
    }


    @Override
    public void addFragment(Fragment fragment) {
        // A fragment not yet added is put into the activity_main container; one already added is
        // shown again, and both paths push a "canBack" back stack entry so back pops it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        if (!fragment.isAdded()) { // 判断Fragment是否已经被添加。
            // 防止出现快速点击时的重复切换
            if (Math.abs(System.currentTimeMillis() - lastSwitchTime) > 600) {

                // 隐藏上一个Fragment
                if (currentFragment != null) {
                    trans.hide(currentFragment);
                }
                // The back stack entry is what makes onKeyDown see a nonzero count and leave the
                // activity open while a page is shown.
                trans.addToBackStack("canBack");

                // Example: a tap at 1000 ms commits, and a repeat tap at 1400 ms is only 400 ms
                // later, so it is skipped by the check above.
                trans.add(ResourceUtils.getId("activity_main"), fragment).commitAllowingStateLoss();
                lastSwitchTime = System.currentTimeMillis();
            }
        } else {
            // 隐藏上一个Fragment
            if (currentFragment != null) {
                trans.hide(currentFragment);
            }
            trans.addToBackStack("canBack");
            // Unlike the add path, this path uses commit(), which throws if it runs after the
            // activity's state has been saved.
            trans.show(fragment).commit();
        }
        // Recorded even when the 600 ms check skipped the commit, so later adds hide this
        // fragment.
        currentFragment = fragment;
    }


    /**
     * 按tag添加或显示Fragment，并按位置设置切换动画
     *
     * @param position
     * @param fragment
     * @param tag
     */
    @Override
    public void replaceFragment(int position, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm
                .beginTransaction();
        // A new transaction adds the fragment under its tag; a fragment that is already added, or
        // whose tag is already in use, is shown again instead. Neither path uses the back stack.
        if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            if (currentTabFragment != null) {
                setExitAnimation(position, fragmentTransaction);
                fragmentTransaction.hide(currentTabFragment);
            }
            // Direction comes from lastFragmentIndex before it is updated below; for example, with
            // last index 1, position 2 counts as forward and 0 or 1 counts as back.
            setEnterAnimation(position, fragmentTransaction);
            fragmentTransaction.add(ResourceUtils.getId("activity_main"), fragment, tag).commit();
        } else {
            if (currentTabFragment != null) {
                setExitAnimation(position, fragmentTransaction);
                fragmentTransaction.hide(currentTabFragment);
            }
            setEnterAnimation(position, fragmentTransaction);
            fragmentTransaction.show(fragment).commit();
        }

        // Updated only after the transaction is built, so the animation helpers compare against
        // the previous page.
        lastFragmentIndex = position;
        currentTabFragment = fragment;
    }

    private void setEnterAnimation(int position, FragmentTransaction fragmentTransaction) {
        // Going back (position not above the last index) slides the new page in from the left, and
        // going forward slides it in from the right; the exit animation is set to 0 here.
        if (position <= lastFragmentIndex) {
            // 后退
            fragmentTransaction.setCustomAnimations(ResourceUtils.getAnim("bm_fragment_slide_in_left"), 0);
        } else {
            // 前进
            fragmentTransaction.setCustomAnimations(ResourceUtils.getAnim("bm_fragment_slide_in_right"), 0);
        }
    }

    private void setExitAnimation(int position, FragmentTransaction fragmentTransaction) {
        // Mirrors setEnterAnimation: going back slides the old page out to the right, and going
        // forward slides it out to the left; the enter animation is set to 0 here.
        if (position <= lastFragmentIndex) {
            // 后退
            fragmentTransaction.setCustomAnimations(0,
                    ResourceUtils.getAnim("bm_fragment_slide_out_right"));
        } else {
            // 前进
            fragmentTransaction.setCustomAnimations(0,
                    ResourceUtils.getAnim("bm_fragment_slide_out_left"));
        }
    }
}
