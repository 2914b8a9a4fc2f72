/*
 * Started after login, this service shows the window float button and polls the message centre.
 * Each poll sends the stored app id and sync time to MessageCenterClient. saveSync then stores the
 * sync time, config, announcement types, positions and announcements, posts the unread count and
 * opens new pop-up announcements. Polling runs on a main-thread handler and reschedules itself
 * with the server interval. The running flag and BMApi.threadCanRun gate it, and a local logout
 * broadcast hides the float button and tells the game.
 */
package com.torvenix.sdk.bmfloat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.torvenix.core.db.AnnouncementBeanDao;
import com.torvenix.core.db.DaoSession;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.MessageCenterClient;
import com.torvenix.sdk.http.api.callback.LoadCallback;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.bean.MessageCenter.MsgSyncContentBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncAnnouncementBean;
import com.torvenix.sdk.http.bean.MessageCenter.SyncTimeBean;
import com.torvenix.sdk.model.MsgNumChangeEvent;
import com.torvenix.sdk.ui.activity.AnnouncementActivity;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 登录后启动：在游戏界面上显示悬浮球，并定时同步消息中心（BMApi.threadCanRun为true时）
 */
public class WindowService extends Service {

    /**
     * 服务端没有下发间隔时的同步间隔，秒
     */
    private static final int DEFAULT_INTERVAL = 60;
    /**
     * Polling ticks and the UI work after saving both run on the main looper through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first onStartCommand, so repeated starts do not begin parallel polling chains.
     * Clearing it in onDestroy makes a tick queued by a late callback return at once.
     */
    private boolean running;

    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            syncMessages();
        }
    };

    /**
     * H5收银台（PayWebActivity）要求退出登录：不论从何处打开，都告知游戏
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 退出登录后不再显示悬浮球，直到下次登录
            BMApi.hideFloatView();
            BMApi.canShowFloatView = false;
            // callbackListener is a static shared with the dialogs; if it is unset, the logout is
            // not reported to the game.
            if (BaseDialog.callbackListener != null) {
                BaseDialog.callbackListener.onLogoutSuccess();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered for the service's lifetime and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("com.torvenix.sdk.ACTION_LOGOUT"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 窗口悬浮球需要游戏Activity的窗口
        FloatViewUtil.getInstance().showWindowFloat(BMApi.mContext);
        // Every start shows the float again, but only the first starts polling. The first sync
        // runs on a later pass of the main looper, not inside onStartCommand.
        if (!running) {
            running = true;
            handler.post(syncTask);
        }
        // After the system kills the service it is not recreated, so polling stops until the
        // service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        running = false;
        handler.removeCallbacks(syncTask);
        super.onDestroy();
    }

    private void syncMessages() {
        // Returning here schedules nothing, so polling stops; onStartCommand posts a new tick only
        // while running is false.
        if (!running || !BMApi.threadCanRun) {
            return;
        }
        final Context context = getApplicationContext();
        final DaoSession session = DaoManager.getInstance().getDaoSession(context);
        BamenAppIdBean appIdBean = session.getBamenAppIdBeanDao().queryBuilder().limit(1).unique();
        // If no app id row is stored, 0 is sent.
        long appId = appIdBean != null ? appIdBean.getBamenAppId() : 0;
        final long userId = UserPrefs.getUserId(context);
        // The per-user sync time saved by the last successful sync goes back to the server with
        // the request.
        MessageCenterClient.getInstance().syncMessages(userId, appId, "game", "taurus_sdk", UserPrefs.getSyncTime(context, userId),
                new LoadCallback<MsgSyncContentBean>() {
                    @Override
                    public void onStart() {
                        scheduleNext(context);
                    }

                    @Override
                    public void onSuccess(MsgSyncContentBean bean) {
                        // A failure while saving, such as an end time that will not parse, is
                        // printed and does not stop polling.
                        try {
                            saveSync(context, session, bean, userId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        scheduleNext(context);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // An error does not stop polling; the next tick is scheduled at the usual
                        // interval.
                        scheduleNext(context);
                    }
                });
    }

    private void scheduleNext(Context context) {
        int interval = UserPrefs.getInterval(context);
        // The interval is in seconds from prefs, and 0 or less falls back to 60. So 0 gives a
        // delay of 60000 ms and 30 gives 30000 ms, and the 1000L keeps the arithmetic in long.
        handler.postDelayed(syncTask, (interval > 0 ? interval : DEFAULT_INTERVAL) * 1000L);
    }

    /**
     * 保存同步时间、配置、公告类型和公告；新公告记为未读（isRead=true），新的弹窗公告弹出
     */
    private void saveSync(Context context, DaoSession session, MsgSyncContentBean bean, long userId) throws Exception {
        // An empty sync time leaves both the table and prefs unchanged, so the next request sends
        // the old time again.
        if (!TextUtils.isEmpty(bean.getSyncTime())) {
            // Delete then insert keeps a single row, since the table has no key to replace by.
            session.getSyncTimeBeanDao().deleteAll();
            session.getSyncTimeBeanDao().insert(new SyncTimeBean(bean.getSyncTime()));
            UserPrefs.saveSyncTime(context, bean.getSyncTime(), userId);
        }
        if (bean.getSyncConfiguration() != null) {
            session.getSyncConfigurationBeanDao().deleteAll();
            session.getSyncConfigurationBeanDao().insert(bean.getSyncConfiguration());
            // The new interval applies from the scheduleNext that follows this save.
            UserPrefs.saveInterval(context, bean.getSyncConfiguration().getInterval());
        }
        final ArrayList<AnnouncementBean> popMsgs = new ArrayList<>();
        SyncAnnouncementBean syncAnnouncement = bean.getSyncAnnouncement();
        AnnouncementBeanDao beanDao = session.getAnnouncementBeanDao();
        if (syncAnnouncement != null) {
            if (syncAnnouncement.getAnnouncementTypes() != null) {
                // insertOrReplace overwrites rows with the same key, so types sent again replace
                // their older copies.
                session.getAnnouncementTypeBeanDao().insertOrReplaceInTx(syncAnnouncement.getAnnouncementTypes());
            }
            if (syncAnnouncement.getAnnouncementRefPositions() != null) {
                session.getAnnouncementRefPosiBeanDao().insertOrReplaceInTx(syncAnnouncement.getAnnouncementRefPositions());
            }
            if (syncAnnouncement.getAnnouncements() != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (AnnouncementBean announcement : syncAnnouncement.getAnnouncements()) {
                    // The end time is parsed in the device's default time zone and stored as epoch
                    // seconds for the unread query. Text that does not match the pattern throws
                    // ParseException and ends the save here.
                    announcement.setValidEndTimeNum(simpleDateFormat.parse(announcement.getValidEndTime()).getTime() / 1000);
                    // Loaded before the batch insert below, so stored reflects the database before
                    // this sync.
                    AnnouncementBean stored = beanDao.load(announcement.getId());
                    // 已有的公告保留本地的已读标识
                    announcement.setIsRead(stored == null || stored.getIsRead());
                    // Only announcements new to the database pop up; a pop announcement sent again
                    // is not shown again.
                    if (stored == null && "pop".equals(announcement.getDisplayWay())) {
                        popMsgs.add(announcement);
                    }
                }
                beanDao.insertOrReplaceInTx(syncAnnouncement.getAnnouncements());
            }
        }
        // Counts flagged announcements (isRead true) except those with sysFlag 2 and those whose
        // end time has passed. ge is inclusive, so an end time equal to the current second still
        // counts.
        final long unread = beanDao.queryBuilder().where(AnnouncementBeanDao.Properties.IsRead.eq(true),
                AnnouncementBeanDao.Properties.SysFlag.notEq(2),
                AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(System.currentTimeMillis() / 1000)).count();
        // Posting to the handler runs the event and the activity start on the main thread,
        // whatever thread delivered the sync.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The long count is cast to int for the event.
                EventBus.getDefault().post(new MsgNumChangeEvent((int) unread));
                if (popMsgs.size() > 0) {
                    Intent intent = new Intent(WindowService.this, AnnouncementActivity.class);
                    // A service has no task of its own, so the activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The ArrayList travels as a Serializable extra, so AnnouncementBean must be
                    // serializable for the extra to be written.
                    intent.putExtra("popMsgs", popMsgs);
                    startActivity(intent);
                }
            }
        });
    }
}
