/*
 * Shows the message-center list of announcements with a paginated pull-to-load layout, a mark-all
 * button and empty, offline and progress states. loadAnnouncements picks a sync time, asks
 * MessageCenterClient for history since then, and a worker thread stores the result in the local
 * database. That thread then re-queries three lists from the same table into fields shared with
 * the UI. It signals the Handler, which merges pinned items ahead of the rest and rebuilds the
 * adapter. Item clicks and the mark-all button flip the stored read flag and post
 * MsgNumChangeEvent values that allReaded also receives.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.core.db.AnnouncementBeanDao;
import com.torvenix.core.db.AnnouncementTypeBeanDao;
import com.torvenix.core.db.SyncConfigurationBeanDao;
import com.torvenix.core.db.DaoSession;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.adapter.AnnouncementAdapter;
import com.torvenix.sdk.model.MsgNumChangeEvent;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.LoadCallback;
import com.torvenix.sdk.http.api.bmSdkApi.MessageCenterClient;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementTypeBean;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.bean.MessageCenter.MsgHistoryContentBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncConfigurationBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncTimeBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.LaunchHelper;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.MyListView;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息界面
 */

public class NoticeFragment extends BaseFragment implements RefreshLoadMoreLayout.LoadRefreshListener {

    /**
     * Rows tagged "top", not SysFlag 2, not yet expired, newest first, capped at the configured
     * top limit (2 when no configuration row exists). They are written on the worker thread.
     */
    List<AnnouncementBean> topAnnouncements;
    /**
     * Valid rows other than the pinned ones. Once the Handler runs, the pinned rows are prepended
     * and this list becomes the adapter's data, so list positions index into it.
     */
    List<AnnouncementBean> messageAnnouncements;
    /**
     * Rows whose IsRead flag is true. Only its size is used, to decide whether the mark-all button
     * is visible.
     */
    List<AnnouncementBean> unreadAnnouncements;
    private View loadOverView;
    private View allReadedLine;
    private LinearLayout emptyView;
    private LinearLayout offlineView;
    private View dontOpenView;
    private TextView allReadedButton;
    private ProgressBar progressBar;
    private MyListView listView;
    private RelativeLayout allReadedLayout;
    private RefreshLoadMoreLayout refreshLayout;
    /**
     * Never reassigned, so item clicks always resolve through messageAnnouncements in
     * openAnnouncement.
     */
    private String listType = "messages";
    AnnouncementAdapter announcementAdapter;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. The worker thread posts here so that all view changes run on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat:
                    progressBar.setVisibility(View.GONE);
                    // The mark-all button appears only when at least one row still has IsRead set
                    // to true.
                    if (unreadAnnouncements != null && unreadAnnouncements.size() > 0) {
                        allReadedButton.setVisibility(View.VISIBLE);
                    } else {
                        allReadedButton.setVisibility(View.GONE);
                    }

                    // Inserting at index i keeps the pinned order ahead of the rest, e.g. tops
                    // [A,B] and messages [C,D] become [A,B,C,D].
                    if (topAnnouncements != null && topAnnouncements.size() > 0) {
                        for (int i = 0; i < topAnnouncements.size(); i++) {
                            messageAnnouncements.add(i, topAnnouncements.get(i));
                        }
                    }
                    if (messageAnnouncements != null && messageAnnouncements.size() > 0) {
                        // With six or more rows and the saved load-more flag set, the end-of-list
                        // marker appears after a two-second delay. The getActivity check skips it
                        // if the fragment has been detached by then.
                        if (messageAnnouncements.size() >= 6 && UserPrefs.getLoadMoreType(context)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null){
                                        loadOverView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 2000);
                        } else {
                            loadOverView.setVisibility(View.GONE);
                        }
                        emptyView.setVisibility(View.GONE);
                        // A new adapter is built on each load rather than refreshing the old one.
                        // refreshAdapter notifies whichever adapter was built last.
                        announcementAdapter = new AnnouncementAdapter(getContext(), messageAnnouncements);
                        listView.setAdapter(announcementAdapter);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Both refresh states are stopped here as well as in the callbacks, since the
                    // list only changes once this message arrives.
                    refreshLayout.stopRefresh();
                    refreshLayout.stopLoadMore();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * The what code the worker thread sends and handleMessage matches.
     */
    private final int messageWhat = 1001;

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initViews() {
        findViews();
        setListeners();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        loadAnnouncements();
    }

    /**
     * Incremented by onLoadMore.
     */
    int page = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("CheckResult")
    private void loadAnnouncements() {
        final DaoSession session = DaoManager.getInstance().getDaoSession(getContext());
        final long userId = UserPrefs.getUserId(context);
        // Reads the single stored app id row. When it holds 0, a sync with the CP game id is
        // started, but this request still uses the 0 that is already stored.
        BamenAppIdBean appIdBean = DaoManager.getInstance().getDaoSession(getContext()).getBamenAppIdBeanDao().queryBuilder().limit(1).unique();
        if(appIdBean!=null){
            if  (appIdBean.getBamenAppId() == 0){
                PayApi.syncAppId(context, String.valueOf(BMApi.getCpGameId()));
            }
        }
        // Falls back to 0 when no app id row exists.
        final long appId = appIdBean != null ? appIdBean.getBamenAppId() : 0;
        // The sync time is looked up in order: the per-user publication time saved after the last
        // load, then the per-user sync time preference, then the stored SyncTimeBean row. If all
        // three are empty, no request is made and the views stay as they are.
        String syncPublicationTime = UserPrefs.getSyncPublicationTime(context,userId);

        if (TextUtils.isEmpty(syncPublicationTime)) {
            syncPublicationTime = UserPrefs.getSyncTime(context, userId);
        }
        if (TextUtils.isEmpty(syncPublicationTime)) {
            SyncTimeBean timeBean = session.getSyncTimeBeanDao().queryBuilder().unique();
            if (timeBean != null) {
                syncPublicationTime = timeBean.getSyncTime();
            }
        }

        if (!TextUtils.isEmpty(syncPublicationTime)) {
            // The spinner is shown only for a first load into an empty list, not while refreshing
            // one that already has data.
            if (messageAnnouncements == null || messageAnnouncements.size() == 0){
                progressBar.setVisibility(View.VISIBLE);
            }
            // Requests this user's game-type history for the app id, starting from the chosen sync
            // time.
            MessageCenterClient.getInstance().getMessageHistory(userId, appId, "game", "taurus_sdk", syncPublicationTime,
                    new LoadCallback<MsgHistoryContentBean>() {

                        @SuppressLint("CheckResult")
                        @Override
                        public void onSuccess(final MsgHistoryContentBean msgHistoryContentBean) {
                            offlineView.setVisibility(View.GONE);
                            refreshLayout.stopRefresh();
                            refreshLayout.stopLoadMore();
                            final List refPositions = msgHistoryContentBean.getAnnouncementRefPositions();
                            final List<AnnouncementBean> beans = msgHistoryContentBean.getAnnouncements();

                            // A page of fewer than 10 items, or none at all, counts as the last
                            // page. It saves the load-more flag for the user and turns off both
                            // load-more and refresh on the layout.
                            if (beans == null || beans.size() < 10) {
                                UserPrefs.saveLoadMoreType(context, true, userId);
                                refreshLayout.setCanLoadMore(false);
                                refreshLayout.setCanRefresh(false);
                                refreshLayout.stopLoadMore();
                                refreshLayout.stopRefresh();
                            }
                            // Database writes and queries run off the UI thread. Results reach the
                            // views only through handler.sendEmptyMessage.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500);
                                        final AnnouncementBeanDao beanDao = session.getAnnouncementBeanDao();
                                        if (beans != null && beans.size() > 0) {
                                            Iterator<AnnouncementBean> iterator = beans.iterator();
                                            // Each item's validEndTime text, e.g. "2030-01-31
                                            // 12:00:00", is parsed and stored as epoch seconds in
                                            // ValidEndTimeNum. The queries below compare that
                                            // value with the current time.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            while (iterator.hasNext()) {
                                                AnnouncementBean bean = iterator.next();
                                                Date date = simpleDateFormat.parse(bean.getValidEndTime());
                                                bean.setValidEndTimeNum(date.getTime()/1000);
                                            }
                                            // The last item's publication time is saved as the
                                            // sync time for the next request. The new items are
                                            // then written, replacing rows that have the same key.
                                            AnnouncementBean bean = beans.get(beans.size() - 1);
                                            UserPrefs.saveSyncPublicationTime(context,bean.getPublicationTime(),UserPrefs.getUserId(context));
                                            beanDao.insertOrReplaceInTx(beans);
                                        }
                                        if (refPositions != null) {
                                            session.getAnnouncementRefPosiBeanDao().insertOrReplaceInTx(refPositions);
                                        }
                                        SyncConfigurationBeanDao configurationBeanDao = session.getSyncConfigurationBeanDao();
                                        SyncConfigurationBean configurationBean;
                                        // The default pinned limit, used when the DAO or its
                                        // configuration row is absent.
                                        int needTop = 2;
                                        if (configurationBeanDao != null) {
                                            configurationBean = configurationBeanDao.queryBuilder().unique();
                                            if (configurationBean != null) {
                                                needTop = configurationBean.getAnnouncementTopLimit();
                                            }
                                        }
                                        long currentTime = System.currentTimeMillis()/1000;
                                        topAnnouncements = beanDao.queryBuilder().where(AnnouncementBeanDao.Properties.Tag.eq("top"),AnnouncementBeanDao.Properties.SysFlag.notEq(2),AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(currentTime)).limit(needTop).orderDesc(AnnouncementBeanDao.Properties.PublicationTime).list();
                                        // Unused slots stay 0. For example, with one pinned id 7,
                                        // the next query excludes ids 7 and 0, and with pinned ids
                                        // 7 and 9 it excludes both.
                                        long topId1 = 0;
                                        long topId2 = 0;
                                        if (topAnnouncements != null && topAnnouncements.size() >= 2) {
                                            topId1 = topAnnouncements.get(0).getId();
                                            topId2 = topAnnouncements.get(1).getId();
                                        } else if (topAnnouncements != null && topAnnouncements.size() == 1) {
                                            topId1 = topAnnouncements.get(0).getId();
                                        }
                                        // Excluding the pinned ids stops those items from
                                        // appearing twice after the Handler prepends them.
                                        messageAnnouncements = beanDao.queryBuilder().where(AnnouncementBeanDao.Properties.Id.notEq(topId1), AnnouncementBeanDao.Properties.Id.notEq(topId2),AnnouncementBeanDao.Properties.SysFlag.notEq(2),AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(currentTime)).orderDesc(AnnouncementBeanDao.Properties.PublicationTime).list();

                                        unreadAnnouncements = beanDao.queryBuilder().where(AnnouncementBeanDao.Properties.IsRead.eq(true),AnnouncementBeanDao.Properties.SysFlag.notEq(2),AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(currentTime)).orderDesc(AnnouncementBeanDao.Properties.PublicationTime).list();
                                        handler.sendEmptyMessage(messageWhat);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                        // Shows the offline view, stops both refresh states and shows the
                        // "networkerror" string as a toast.
                        @Override
                        public void onStart() {
                            offlineView.setVisibility(View.VISIBLE);
                            refreshLayout.stopRefresh();
                            refreshLayout.stopLoadMore();
                            CustomToast.showCenteredToast(context, getResources().getString(ResourceUtils.getString("networkerror")));
                        }

                        @Override
                        public void onError(String msg) {
                            refreshLayout.stopRefresh();
                            refreshLayout.stopLoadMore();
                            CustomToast.showCenteredToast(context, msg);

                        }
                    }
            );
        }
    }

    private void setListeners() {
        allReadedButton.setOnClickListener(this);
        // Load-more is enabled only while the saved flag is false. The flag becomes true once a
        // short page arrives. Refresh always starts disabled.
        if (UserPrefs.getLoadMoreType(context)) {
            refreshLayout.setCanLoadMore(false);
        } else {
            refreshLayout.setCanLoadMore(true);
        }
        refreshLayout.setCanRefresh(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openAnnouncement(position, announcementAdapter, listType);
            }
        });
    }

    @Subscribe
    public void allReaded(MsgNumChangeEvent messageNumChangeEvent) {
        // Only the value -2, which onClick posts after marking all, hides the button. The -1
        // posted for a single item is ignored here.
        if (messageNumChangeEvent.getValue() == -2) {
            allReadedButton.setVisibility(View.GONE);
        }
    }

    /**
     * 标记点击的公告为已读并打开
     */
    private void openAnnouncement(int position, AnnouncementAdapter adapter, String type) {
        AnnouncementBean bean;
        switch (type) {
            case "top":
                // This index read relies on the list matching the adapter's order. That is why the
                // Handler merges the pinned items into messageAnnouncements.
                bean = topAnnouncements.get(position);
                break;
            case "messages":
                bean = messageAnnouncements.get(position);
                break;
            default:
                return;
        }
        DaoSession session = DaoManager.getInstance().getDaoSession(getContext());
        AnnouncementTypeBean announcementTypeBean = session.getAnnouncementTypeBeanDao().queryBuilder().where(AnnouncementTypeBeanDao.Properties.Id.eq(bean.getTypeId())).unique();
        // A true IsRead flag is set to false and saved, the row is redrawn, and -1 is posted for
        // each item opened this way. Opening an item whose flag is already false posts nothing.
        if (bean.getIsRead()) {
            bean.setIsRead(false);
            AnnouncementBeanDao beanDao = session.getAnnouncementBeanDao();
            beanDao.update(bean);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MsgNumChangeEvent(-1));
        }
        // Items whose type code is "recommend_game" open their URL through LaunchHelper. All other
        // items push a detail fragment and report the read state to the server. A missing type row
        // falls into the second branch.
        if (announcementTypeBean != null && announcementTypeBean.getCode().equals("recommend_game")) {
            LaunchHelper.openFromLink(context, bean.getUrl(), "公告页面条目");
        } else {
            NoticeDetailsFragment fragment = new NoticeDetailsFragment();
            fragment.setAnnouncement(bean);
            navigator.addFragment(fragment);
            MessageCenterClient.getInstance().markMessageRead(bean.getId(), UserPrefs.getUserId(context));
        }
    }

    private void findViews() {
        // Views are looked up by resource name through ResourceUtils rather than by generated ids.
        allReadedLine = rootView.findViewById(ResourceUtils.getId("notice_all_readed_line"));
        loadOverView = rootView.findViewById(ResourceUtils.getId("notice_loadover"));
        emptyView = rootView.findViewById(ResourceUtils.getId("notice_emptyView"));
        offlineView = rootView.findViewById(ResourceUtils.getId("notice_offline"));
        allReadedLayout = rootView.findViewById(ResourceUtils.getId("notice_all"));
        // The whole row layout also routes to onClick, which acts only on the button.
        allReadedLayout.setOnClickListener(this);
        allReadedButton = rootView.findViewById(ResourceUtils.getId("notice_all_readed"));
        listView = rootView.findViewById(ResourceUtils.getId("notice_messages"));
        dontOpenView = rootView.findViewById(ResourceUtils.getId("notice_dont_open"));
        progressBar = rootView.findViewById(ResourceUtils.getId("notice_progressBar"));
        refreshLayout = rootView.findViewById(ResourceUtils.getId("notice_refreshLayout"));
        listView.setFocusable(false);
        // Registers this fragment as the layout's listener, which makes onRefresh and onLoadMore
        // the entry points for reloading.
        refreshLayout.init(new RefreshLoadMoreLayout.Builder(this));
    }

    @Override
    protected int getLayoutId() {
        // The layout name is resolved at runtime through ResourceUtils.
        return ResourceUtils.getLayout("bm_fragment_cashflow_notice");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // Marks every listed item as opened in one transaction. Other clicks, such as a click on the
        // whole row layout, do nothing.
        if(v==allReadedButton){
            progressBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < messageAnnouncements.size(); i++) {
                messageAnnouncements.get(i).setIsRead(false);
            }
            DaoSession session = DaoManager.getInstance().getDaoSession(getContext());
            AnnouncementBeanDao beanDao = session.getAnnouncementBeanDao();
            // Saves the changed flags in one transaction before the list is redrawn.
            beanDao.updateInTx(messageAnnouncements);
            progressBar.setVisibility(View.GONE);
            allReadedButton.setVisibility(View.GONE);
            refreshAdapter();
            // The -2 event is posted after one second and reaches allReaded here as well as any
            // other subscribers.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MsgNumChangeEvent(-2));
                }
            }, 1000);
        }

    }

    private void refreshAdapter() {
        // Throws if no load has built the adapter yet.
        announcementAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Reloads from the stored sync time, so only items published after the last saved
        // publication time are requested.
        loadAnnouncements();
    }

    @Override
    public void onLoadMore() {
        // Advances the page counter, then runs the same sync-time request as a refresh.
        page++;
        loadAnnouncements();
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onRefreshEnd() {

    }
}
