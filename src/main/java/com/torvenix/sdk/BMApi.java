/*
 * Static entry point of the game SDK, holding the game id, package name and activity context in
 * static fields shared by all callers. newInstance must run first: it tears down any earlier
 * floating view, stores the context, sets up networking, the pay plugin and the database, syncs
 * the game id, loads remote config, asks for storage permission and creates the single instance.
 * Login goes through openBmLoginDialogShow, which copies the last stored account into preferences
 * and then picks the first-time or the saved-account dialog. openPayActivity checks the order
 * bundle before starting PayActivity, and onDestroy clears the shared state so newInstance has to
 * run again.
 */
package com.torvenix.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.jokepay.JokePayCallBack;
import com.torvenix.sdk.config.NetworkGlobals;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.bmfloat.WindowService;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.LoginDialog;
import com.torvenix.sdk.dialog.LoginDialog2;
import com.torvenix.sdk.exception.CrashHandlerUpload;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.config.HttpConfig;
import com.torvenix.sdk.ui.activity.PayActivity;
import com.torvenix.sdk.utils.AccountStore;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.NetworkUtils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SimpleUserLocalRecord;
import com.torvenix.sdk.utils.TokenUtils;

/**
 * 游戏SDK接口类
 */
public class BMApi {

    /**
     * Set true by newInstance and false by onDestroy.
     */
    public static boolean threadCanRun;


    /**
     * Bundle keys read by openPayActivity; the length and sign limits in these comments are the
     * ones it checks.
     */
    public static final String PRODUCT_NAME="productName";//商品名称，最长64字
    public static final String TOTAL_AMOUNT="totalAmount" ;//订单总金额，不能为负数
    public static final String GAME_ORDER_NO="gameOrderNo";//CP订单号，最长100字
    public static final String USER_SEVER_ID="serviceId";//服务器ID
    public static final String USER_SEVER_NAME="serviceName";//服务器名称
    public static final String USER_ROLE_NAME="roleName";//角色名称，最长80字
    public static final String REMARK="remark";//订单备注
    public static BMApi bmApi;//SDK静态变量，程序所有地方都可以使用

    private static int cpGameId;//游戏ID

    private static String package_name;//游戏包名

    /**
     * newInstance casts this to Activity, so it has to be an Activity there.
     */
    public static Context mContext; //上下文，是activity的上下文

    public static boolean isPaySuccess=false;//用来保存当前支付的结果

    public static int USER_VIPLEVEL=0;

    private BMApi(){
        // Reads mContext, which newInstance assigns before building the instance.
        AccountStore.initDatabase(mContext.getApplicationContext());
        // An empty network type string is taken as no network; the instance is still built after
        // the toast.
        if("".equals(NetworkUtils.getNetworkType(mContext))){

            Toast.makeText(mContext,"没有检测到网络或当前网络环境较差！",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 初始化context
     *
     * @param context
     */
    public static BMApi newInstance(Context context, int gameId, String pkn) {


        // Clears any floating view and its service left from an earlier session before the new
        // context is stored.
        FloatViewUtil.getInstance().isWindowFloat = true;
        //初始化一个异常捕获类
        CrashHandlerUpload.getInstance().init(context.getApplicationContext());
        FloatViewUtil.getInstance().destroyWindowFloat();
        FloatViewUtil.getInstance().mFloatView = null;
        FloatViewUtil.getInstance().mWindowManager = null;
        context.stopService(new Intent(context, WindowService.class));
        canShowFloatView = false;

        threadCanRun = true;

        //给mcontext赋值
        BMApi.mContext = context;
        ResourceUtils.context = context;
        BMApi.cpGameId = gameId;
        BMApi.package_name = pkn;

        // Must follow the mContext assignment, because networkInit reads mContext's application
        // context.
        networkInit(1);

        //初始化支付插件
        JokePlugin.init((Activity) mContext);

        //初始化数据库
        DaoManager.getInstance().init(context);

        //上传游戏ID
        PayApi.syncAppId(mContext, String.valueOf(gameId));
        //拉取配置信息
        SdkApiClient.loadSdkConfig("sdk_config,bamen_download_url,bamen_help_config,bamen_mall_config,payment_config,payment_config", null);

        //申请权限
        if (ActivityCompat.checkSelfPermission(BMApi.mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
        }

        // Only the first call constructs the instance; later calls still redo every step above and
        // overwrite the static fields.
        if (bmApi == null) {
            bmApi = new BMApi();
        }

        return bmApi;

    }


    /**
     * 打开支付页面
     * 调用支付SDK入口，带入参数：道具 ,支付方法最终回调，Activity
     */
    public static void openPayActivity(Bundle bundle,CallbackListener l1){

        // Checks run in order and the first failure shows a toast and returns without starting
        // PayActivity; for example, a 65-character product name stops here.
        if(TextUtils.isEmpty(bundle.getString(PRODUCT_NAME))||bundle.getString(PRODUCT_NAME).length()>64){
            CustomToast.showToast(mContext,"商品名称为空或长度超限");
            return;
        }
        // Bundle.getLong gives 0 for a missing key, so an order without an amount passes this
        // check.
        if(bundle.getLong(TOTAL_AMOUNT)<0){
            CustomToast.showToast(mContext,"商品价格不能为负数");
            return;
        }
        if(TextUtils.isEmpty(bundle.getString(GAME_ORDER_NO))||bundle.getString(GAME_ORDER_NO).length()>100){
            CustomToast.showToast(mContext,"订单号为空或长度超限");
            return;
        }

        if(TextUtils.isEmpty(bundle.getString(USER_ROLE_NAME))||bundle.getString(USER_ROLE_NAME).length()>80){
            CustomToast.showToast(mContext,"游戏角色名称为空或长度超限");
            return;
        }

        PayActivity.start(mContext, bundle, l1);
    }

    public static void payByChannel(Context context, String channel, Bundle bundle, JokePayCallBack callBack){
        // context must be an Activity, or the cast fails.
        JokePlugin.pay((Activity) context, channel, bundle, callBack);
    }


    /**
     * 默认打开登录界面
     */
    public void openBmLoginDialog(CallbackListener l, Context mContext){
        openBmLoginDialogShow(l, mContext);
    }

    /**
     * 登录界面的处理
     *
     * @param l
     */
    public void openBmLoginDialogShow(final CallbackListener l, final Context context) {


        // Stops the floating window service before any login UI is shown.
        context.stopService(new Intent(context.getApplicationContext(), WindowService.class));

        // An existing context is kept; the passed one is used only when none is stored yet.
        if (mContext == null) {
            mContext = context;
        }

        if("".equals(NetworkUtils.getNetworkType(context))){

            Toast.makeText(mContext,"没有检测到网络或当前网络环境较差！",Toast.LENGTH_SHORT).show();

            // Returns without showing a dialog or calling the listener.
            return;
        }

        //隐藏浮标
        FloatViewUtil.getInstance().hideFloat();
        FloatViewUtil.getInstance().hideWindowFloat();

        SimpleUserLocalRecord simpleUserLocalRecord = AccountStore.queryAccount();

        //当数据库为空时，第一次重新查询一次
        if (TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
            AccountStore.initDatabase(mContext.getApplicationContext());
            simpleUserLocalRecord = AccountStore.queryAccount();
        }

        //数据库是否为空
        boolean dataBaseIsEmpty = TextUtils.isEmpty(simpleUserLocalRecord.getUsername()) || TextUtils.isEmpty(simpleUserLocalRecord.getPassword());

        //数据库不为空的时候，SDK记录上一次登录信息
        if (!dataBaseIsEmpty) {
            String uname = simpleUserLocalRecord.getUsername();
            String pwd = simpleUserLocalRecord.getPassword();
            String packageName = simpleUserLocalRecord.getPackageName();
            String mobile = simpleUserLocalRecord.getMobile();
            String email = simpleUserLocalRecord.getEmail();
            //记录账号信息
            com.torvenix.sdk.device.AccountStore.saveUser(context, uname, pwd);

            int uid = (int) UserPrefs.getUserId(mContext);

            //存储登录数据
            UserPrefs.saveAllLoginInfo(context, uname, pwd, packageName, mobile, email, uid);
        }

        // Decides on preferences, not the database, so an earlier saved login can still show the
        // saved-account dialog when the database is empty.
        boolean isFirst = TextUtils.isEmpty(UserPrefs.getUserName(context, UserPrefs.getUserId(mContext))) || TextUtils.isEmpty(UserPrefs.getPassword(context));

        if (isFirst) {
            LoginDialog2 dialog = new LoginDialog2(mContext, l);
            dialog.show();
        } else {
            // Stored credentials are decoded before they prefill the dialog.
            String username = TokenUtils.decode(UserPrefs.getUserName(context, UserPrefs.getUserId(mContext)));
            String password = TokenUtils.decode(UserPrefs.getPassword(context));
            LoginDialog dialog = new LoginDialog(mContext, username, password, l);
            dialog.show();
        }


    }

    /**
     * 隐藏悬浮球
     */
    public static void hideFloatView() {
        FloatViewUtil.getInstance().hideFloat();

        FloatViewUtil.getInstance().hideWindowFloat();
    }


    /**
     * 程序结束时，逻辑控制
     */
    public void onDestroy() {
        // Null check allows onDestroy to run twice or before a context was set.
        if (mContext != null) {
            mContext.stopService(new Intent(mContext, WindowService.class));
        }
        threadCanRun = false;
        canShowFloatView = false;
        // package_name is left unchanged; the next newInstance overwrites it.
        cpGameId = 0;
        mContext = null;
        bmApi = null;
    }

    public static int getCpGameId() {
        return cpGameId;
    }

    public static void setCpGameId(int cpGameId) {
        BMApi.cpGameId = cpGameId;
    }

    public static String getPackage_name() {
        return package_name;
    }

    // 设置各网络模块使用的环境
    private static void networkInit(int env) {
        // Every network module gets the same environment value, and NetworkGlobals receives the
        // application context.
        NetworkGlobals.environment = env;
        NetworkGlobals.context = mContext.getApplicationContext();
        UrlConfig.switchEnvironment(env);
        HttpConfig.setEnvironment(env);
    }

    /**
     * Reset to false by both newInstance and onDestroy.
     */
    public static boolean canShowFloatView = false;

    public static boolean isPayBmb=false;//判断是否使用平台币进行支付，默认为否

}
