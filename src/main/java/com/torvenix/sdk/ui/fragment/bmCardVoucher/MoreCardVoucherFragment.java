/*
 * Shows a paged list of either coin cards or vouchers, chosen by the "isCard" argument, and sends
 * "useFlag" with every request. initViews finds the views and a BmCardVoucherFragment in the same
 * fragment manager; initData reads the views it found, sets up paging, creates one presenter and
 * asks for page 1. The presenter answers through showMoreCards or showMoreVouchers on success and
 * showError or showInfo on failure. Those callbacks share pageNo and isLoadingMore with the
 * delayed refresh and load-more requests. When useFlag is "1" for cards, the action bar toggles a
 * selection mode in which selectCard keeps a running balance and the combine button merges the
 * chosen cards.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.sdk.adapter.cashflow.BmbCardAdapter;
import com.torvenix.sdk.adapter.cashflow.VoucherAdapter;
import com.torvenix.sdk.dialog.ConfirmCancelDialog;
import com.torvenix.sdk.http.bean.BmbCardsBean;
import com.torvenix.sdk.http.bean.MoreCardBean;
import com.torvenix.sdk.http.bean.MoreVoucherBean;
import com.torvenix.sdk.http.bean.VouchersBean;
import com.torvenix.sdk.ui.contract.MoreCardView;
import com.torvenix.sdk.ui.contract.MoreVoucherView;
import com.torvenix.sdk.ui.presenter2.MoreCardPresenter;
import com.torvenix.sdk.ui.presenter2.VoucherListPresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmHome.WebviewFragment;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.refreshload.CommonProgressBar;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class MoreCardVoucherFragment extends BaseFragment implements MoreCardView, MoreVoucherView, RefreshLoadMoreLayout.LoadRefreshListener {

    /**
     * A later page with fewer items than this ends the list. For example, if page 3 returns 7
     * items they are appended, load-more is switched off and the load-over footer is shown.
     */
    private static final int LIST_DEFAULT_PAGE_SIZE = 10;
    private BmTopActionbar actionBar;
    private RefreshLoadMoreLayout refreshLayout;
    private BmbCardAdapter cardAdapter;
    private VoucherAdapter voucherAdapter;
    private ListView listView;
    private LinearLayout offlineLayout, emptyLayout, loadOverLayout;
    private CommonProgressBar progressBar;
    private MoreCardPresenter cardPresenter;
    private VoucherListPresenter voucherPresenter;
    /**
     * Holds the 1-based page last requested. onRefresh resets it to 1, onLoadMore raises it and a
     * failed load-more lowers it again. Page 1 replaces the adapter and any higher page appends to
     * it.
     */
    private int pageNo = 1;
    private boolean isLoadingMore;//加载更多请求中，失败时退回页码
    /**
     * Decides which presenter is created and which success callback fills the list. Card lists get
     * combine mode only when useFlag is "1".
     */
    private boolean isCard;
    private String useFlag;
    /**
     * Posts every refresh and load-more request with a 300 ms delay.
     */
    private Handler handler = new Handler();
    private TextView combineTip;
    //合卡显示
    private LinearLayout bottomLayout;
    private TextView totalPriceText;
    private Button combineButton;
    /**
     * Set from a numeric merge-success message and handed to each new page-1 card adapter. It
     * stays 0 until such a message arrives.
     */
    private int mergedRelationId;
    private boolean isCombineMode;//是否是合卡模式
    /**
     * The running sum of balanceStr over the selected cards. BigDecimal keeps sums such as 0.1 +
     * 0.2 exact.
     */
    BigDecimal totalBalance = new BigDecimal("0");
    /**
     * Assigned in initViews only when a matching fragment is found, otherwise it stays null.
     */
    private BmCardVoucherFragment cardVoucherFragment;
    /**
     * Set after a merge so the next page-1 card result passes the total count to
     * cardVoucherFragment. A tap on the action bar toggle clears it.
     */
    private boolean autoSelectPending;//合卡后刷新时通知父页面


    @Override
    protected void initData() {
        if (progressBar != null) {
            progressBar.show();
        }
        // Load-more is built in but kept off until a page-1 result turns it on. Pull-to-refresh
        // stays off, so onRefresh runs only when called from this class.
        refreshLayout.init(new RefreshLoadMoreLayout.Builder(this).enableLoadMore(true).build());
        refreshLayout.setCanLoadMore(false);
        refreshLayout.setCanRefresh(false);
        // Arguments must be present. A missing "useFlag" gives null, which never equals "1", so
        // combine mode stays off.
        isCard = getArguments().getBoolean("isCard");
        useFlag = getArguments().getString("useFlag");
        if (isCard && "1".equals(useFlag)) {
            isCombineMode = true;
            combineTip.setVisibility(View.VISIBLE);
            combineTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog("合卡说明", "1、回收返还的八门币卡不能跟其他类型的卡合并；\n 2、商城购买的八门币卡不能合并到其他类型的卡，但其他卡可以与商城购买的卡合并。", "我知道了");
                }
            });
        }
        // Only one of the two presenters is created. The other stays null, so every later use
        // picks a presenter through isCard.
        if (isCard) {
            cardPresenter = new MoreCardPresenter(context, this);
            cardPresenter.loadMoreCards(useFlag, pageNo);
        } else {
            voucherPresenter = new VoucherListPresenter(context, this);
            voucherPresenter.loadVoucherList(useFlag, pageNo);
        }
        initActionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are null-checked because only one of them exists.
        if (cardPresenter != null) {
            cardPresenter.detach();
        }
        if (voucherPresenter != null) {
            voucherPresenter.detachView();
        }
    }

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_more_card_voucher_actionbar"));
        refreshLayout = rootView.findViewById(ResourceUtils.getId("bm_more_cv_loadmore"));
        listView = rootView.findViewById(ResourceUtils.getId("bm_more_cv_listview"));
        offlineLayout = rootView.findViewById(ResourceUtils.getId("bm_more_cv_offline"));
        emptyLayout = rootView.findViewById(ResourceUtils.getId("bm_more_cv_emptyView"));
        loadOverLayout = rootView.findViewById(ResourceUtils.getId("homepage_loadover"));
        progressBar = rootView.findViewById(ResourceUtils.getId("bm_more_cv_progressBar"));
        combineTip = rootView.findViewById(ResourceUtils.getId("combinationCrad"));
        bottomLayout = rootView.findViewById(ResourceUtils.getId("bt_card_layout"));
        totalPriceText = rootView.findViewById(ResourceUtils.getId("allPrice"));
        combineButton = rootView.findViewById(ResourceUtils.getId("bmCardBtn"));
        // The whole fragment list is scanned, so if several BmCardVoucherFragment instances are
        // present the last one wins.
        if (getFragmentManager() != null) {
            List<Fragment> fragmentList = getFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() != 0) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof BmCardVoucherFragment) {
                        cardVoucherFragment = (BmCardVoucherFragment) fragment;
                    }
                }
            }
        }
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(isCard ? "八门币卡" : "代金券", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        // In combine mode the right title toggles selection; otherwise it opens an explanation
        // page.
        if (isCombineMode) {
            actionBar.setRightTitle("合卡", ResourceUtils.getColor("bm_sdk_color_white"));
        } else {
            actionBar.setRightTitle("说明", ResourceUtils.getColor("bm_sdk_color_blue"));
        }
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCombineMode) {
                    // Before the first card page arrives there is nothing to select.
                    if (cardAdapter == null) {
                        return;
                    }
                    // A toggle by the user means the next page-1 reload is not a post-merge
                    // reload, so the parent is not notified.
                    autoSelectPending = false;
                    // Leaving selection mode hides the bottom bar but leaves the selected map and
                    // totalBalance as they are.
                    if (cardAdapter.isSelectionMode()) {
                        cardAdapter.setSelectionMode(false);
                        bottomLayout.setVisibility(View.GONE);
                        actionBar.setRightTitle("合卡", ResourceUtils.getColor("bm_sdk_color_white"));
                    } else {
                        cardAdapter.setSelectionMode(true);
                        bottomLayout.setVisibility(View.VISIBLE);
                        // Shows the current total. For example, selected balances of 12.5 and 7.25
                        // display as 19.75.
                        totalPriceText.setText(Html.fromHtml("合卡后总余额：<font color='#00B6ED'>" + totalBalance.doubleValue() + "元</font>"));
                        // The listener is set again every time selection mode is entered.
                        combineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A merge needs at least two selected cards; zero or one shows a
                                // toast instead.
                                if (cardAdapter == null || cardAdapter.getSelectedCards() == null || cardAdapter.getSelectedCards().size() <= 1) {
                                    CustomToast.showToast(context, "合卡的数量不能小于2张");
                                    return;
                                }
                                StringBuilder sb = new StringBuilder();
                                // The selected map's keys are relationIds. Ids 11 and 42 give
                                // "11,42" once the trailing comma is trimmed, in the map's
                                // iteration order.
                                for (Map.Entry<Integer, Integer> entry : cardAdapter.getSelectedCards().entrySet()) {
                                    sb.append(entry.getKey()).append(",");
                                }
                                if (sb.length() > 0) {
                                    String relationIds = sb.substring(0, sb.length() - 1);
                                    //调用合卡接口
                                    cardPresenter.combineCards(relationIds);
                                }
                            }
                        });
                        actionBar.setRightTitle("取消", ResourceUtils.getColor("bm_sdk_color_white"));
                    }
                } else {
                    // Outside combine mode, the right title opens a web page with showUrlType 1.
                    WebviewFragment webviewFragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("showUrlType", 1);
                    webviewFragment.setArguments(bundle);
                    navigator.addFragment(webviewFragment);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_more_card_voucher");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Shows a toast, undoes the page step of a failed load-more and stops both indicators. For
        // example, if a request for page 3 fails, pageNo drops back to 2 and the next load-more
        // asks for page 3 again.
        progressBar.hide();
        showToast(message);
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNo--;
        }
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }

    @Override
    public void showInfo(String message) {
        progressBar.hide();
        // Like showError, but shows the offline layout instead of a toast.
        offlineLayout.setVisibility(View.VISIBLE);
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNo--;
        }
        refreshLayout.stopRefresh();
        refreshLayout.stopLoadMore();
    }

    @Override
    public void showMoreCards(MoreCardBean moreCardBean) {
        progressBar.hide();
        // Cleared on success so that a later refresh failure does not lower pageNo.
        isLoadingMore = false;
        if (moreCardBean.content != null) {
            // Page 1 builds a new adapter, which drops the old rows and selection, and binds the
            // click listener to it.
            if (pageNo == 1) {
                // Reached after a merge: the total card count is passed up to the parent page.
                if (autoSelectPending && cardVoucherFragment != null) {
                    cardVoucherFragment.setCanUseCount(moreCardBean.content.total);
                }
                refreshLayout.setCanLoadMore(true);
                // The third argument is true only when useFlag is "1".
                cardAdapter = new BmbCardAdapter(context, moreCardBean.content.content, "1".equals(useFlag));
                cardAdapter.setSelectedRelationId(mergedRelationId);
                listView.setAdapter(cardAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // In selection mode a tap toggles the card: it is selected when its
                        // relationId is not yet in the map. The row's balance image is passed
                        // along so its icon changes at once.
                        if (isCombineMode && cardAdapter.isSelectionMode()) {
                            BmbCardsBean cardsBean = cardAdapter.getCard(position);
                            boolean selected = !cardAdapter.getSelectedCards().containsKey(cardsBean.relationId);
                            ImageView cardView = view.findViewById(ResourceUtils.getId("bm_item_card_balance"));
                            selectCard(cardsBean, selected, cardView);
                        } else {
                            // In all other cases a tap opens the card's detail page keyed by
                            // relationId.
                            CardDetailsFragment cardDetailsFragment = new CardDetailsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("relationId", cardAdapter.getCard(position).relationId);
                            cardDetailsFragment.setArguments(bundle);
                            navigator.addFragment(cardDetailsFragment);
                        }
                    }
                });
                refreshLayout.stopRefresh();
            } else {
                // A short page ends paging. cardAdapter must already exist, because page 1 created
                // it.
                if (moreCardBean.content.content.size() < LIST_DEFAULT_PAGE_SIZE) {
                    cardAdapter.addCards(moreCardBean.content.content);
                    refreshLayout.stopLoadMore();
                    refreshLayout.stopRefresh();
                    refreshLayout.setCanLoadMore(false);
                    loadOverLayout.setVisibility(View.VISIBLE);
                } else {
                    cardAdapter.addCards(moreCardBean.content.content);
                    refreshLayout.stopRefresh();
                    refreshLayout.stopLoadMore();
                }
            }
            // A full page flagged as the last page also stops paging.
            if (moreCardBean.content.isLastPage) {
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
                refreshLayout.setCanLoadMore(false);
            }
        } else {
            // With null content only the empty layout is shown, and the indicators are not stopped
            // in this branch.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMoreVouchers(MoreVoucherBean moreVoucherBean) {
        progressBar.hide();
        // Follows the same flow as cards, but a full later page stops only load-more, and
        // isLastPage does not switch load-more off.
        isLoadingMore = false;
        if (moreVoucherBean.content != null) {
            if (pageNo == 1) {
                refreshLayout.setCanLoadMore(true);
                voucherAdapter = new VoucherAdapter(context, moreVoucherBean.content.content);
                listView.setAdapter(voucherAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The voucher detail page receives id, relationId and flag 1.
                        VouchersBean voucherBean = voucherAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", voucherBean.id);
                        bundle.putInt("relationId", voucherBean.relationId);
                        bundle.putInt("flag", 1);
                        VoucherDetailsFragment voucherDetailsFragment = new VoucherDetailsFragment();
                        voucherDetailsFragment.setArguments(bundle);
                        navigator.addFragment(voucherDetailsFragment);
                    }
                });
                refreshLayout.stopRefresh();
            } else {
                if (moreVoucherBean.content.content.size() < LIST_DEFAULT_PAGE_SIZE) {
                    voucherAdapter.addVouchers(moreVoucherBean.content.content);
                    refreshLayout.stopLoadMore();
                    refreshLayout.stopRefresh();
                    refreshLayout.setCanLoadMore(false);
                    loadOverLayout.setVisibility(View.VISIBLE);
                } else {
                    voucherAdapter.addVouchers(moreVoucherBean.content.content);
                    refreshLayout.stopLoadMore();
                }
            }
            if (moreVoucherBean.content.isLastPage) {
                refreshLayout.stopLoadMore();
                refreshLayout.stopRefresh();
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRefresh() {
        // After 300 ms, page 1 is requested from whichever presenter exists.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                if (isCard) {
                    cardPresenter.loadMoreCards(useFlag, pageNo);
                } else {
                    voucherPresenter.loadVoucherList(useFlag, pageNo);
                }
            }
        }, 300);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo goes up before the request; a failed load-more rolls it back in
                // showError or showInfo, so the next try asks for the same page.
                pageNo++;
                isLoadingMore = true;
                if (isCard) {
                    cardPresenter.loadMoreCards(useFlag, pageNo);
                } else {
                    voucherPresenter.loadVoucherList(useFlag, pageNo);
                }
            }
        }, 300);
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    /**
     * Enforces the merge rule on a tap. A card of sourceGroupType 4 can join an empty selection or
     * one that holds only type 4, and any other type is refused while a type 4 is selected. The
     * map keys relationId to sourceGroupType. For example, with {11:2} selected, tapping a type-4
     * card shows the tip dialog; with {9:4} selected, another type-4 card is added.
     */
    public void selectCard(BmbCardsBean cardsBean, boolean selected, ImageView imageView) {
        if (selected) {
            if (cardsBean.sourceGroupType == 4 && !cardAdapter.getSelectedCards().containsValue(4)) {
                if (cardAdapter.getSelectedCards().size() == 0) {
                    imageView.setImageResource(ResourceUtils.getDrawable("icon_bmcard_selected"));
                    cardAdapter.getSelectedCards().put(cardsBean.relationId, cardsBean.sourceGroupType);
                    // balanceStr must parse as a decimal, because new BigDecimal throws on any
                    // other text.
                    totalBalance = totalBalance.add(new BigDecimal(cardsBean.balanceStr));
                } else {
                    //返还回收卡不跟其他卡合并
                    showTipDialog("温馨提示", "抱歉，回收返还发放的八门币卡不支持与其他卡合并~", "我知道了");
                }
            } else if (cardsBean.sourceGroupType != 4 && cardAdapter.getSelectedCards().containsValue(4)) {
                //返还回收卡不跟其他卡合并
                showTipDialog("温馨提示", "抱歉，回收返还发放的八门币卡不支持与其他卡合并~", "我知道了");
            } else {
                // The remaining cases are a type-4 card while a type 4 is already selected, or a
                // non-4 card with no type 4 selected.
                imageView.setImageResource(ResourceUtils.getDrawable("icon_bmcard_selected"));
                cardAdapter.getSelectedCards().put(cardsBean.relationId, cardsBean.sourceGroupType);
                totalBalance = totalBalance.add(new BigDecimal(cardsBean.balanceStr));
            }
        } else {
            // A card is only deselected and subtracted if it is in the map, so the total never
            // drops for an unselected card.
            if (cardAdapter.getSelectedCards().containsKey(cardsBean.relationId)) {
                imageView.setImageResource(ResourceUtils.getDrawable("icon_bmcard_select"));
                cardAdapter.getSelectedCards().remove(cardsBean.relationId);
                totalBalance = totalBalance.subtract(new BigDecimal(cardsBean.balanceStr));
            }
        }
        // The total label is rewritten after every tap, including refused ones.
        totalPriceText.setText(Html.fromHtml("合卡后总余额：<font color='#00B6ED'>" + totalBalance.doubleValue() + "元</font>"));
    }

    /**
     * This is the callback for a successful merge. A numeric message becomes mergedRelationId, and a
     * non-numeric one keeps the previous value. The selection, total, select mode and bottom bar
     * are reset before the list reloads from page 1, so the rebuilt adapter starts with an empty
     * selection.
     */
    @Override
    public void showMoreCardsMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                mergedRelationId = Integer.parseInt(message);
            } catch (Exception e) {
            }
        }
        if (cardAdapter != null) {
            totalBalance = new BigDecimal("0");
            cardAdapter.getSelectedCards().clear();
            cardAdapter.setSelectionMode(false);
            bottomLayout.setVisibility(View.GONE);
            actionBar.setRightTitle("合卡", ResourceUtils.getColor("bm_sdk_color_white"));
        }
        // mergedRelationId 0 gets the plain success toast. Any other value adds the red-dot hint, and
        // the new page-1 adapter is given that value.
        if (mergedRelationId == 0) {
            showToast("合卡成功，已自动为您选择合并卡~");
        } else {
            showToast("合卡成功，已自动为您选择合并卡，可查看红点指引~");
        }
        // Set before the reload so that its page-1 result notifies the parent page.
        autoSelectPending = true;
        // Goes through the same 300 ms delayed page-1 request as a manual refresh.
        onRefresh();
    }

    private void showTipDialog(String title, String msg, String button) {
        // A one-button tip dialog; the button only dismisses it.
        final ConfirmCancelDialog dialog = new ConfirmCancelDialog(context, null);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
