/*
 * Shows a waiting screen while an account signs in. After two seconds it sends the credentials; on
 * success it saves the token and profile, picks a sub-account, reports it to the callback, then
 * chooses between a daily real-name check and a phone-binding guide. Failures, tapping the status
 * text, cancelling or pressing Home all reopen LoginDialog2 through backToLoginForm. The shared
 * active flag makes late login responses do nothing once the user has left. The receiver
 * registered in the constructor is unregistered in dismiss.
 */
package com.torvenix.sdk.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.bmfloat.WindowService;
import com.torvenix.sdk.bean.DeviceUtils;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.api.bmSdkApi.SdkLoginService;
import com.torvenix.sdk.http.bean.UserInfoBean;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SimpleUserLocalRecord;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.utils.AccountStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BaseDialog {
	
	private TextView statusText;
	private TextView userLabel;
	private Handler handler = new Handler();
	private String account;
	private String password;
	private CallbackListener callback;
	/**
	 * Cleared by cancel and dismiss. The login callbacks check it, so a response that arrives
	 * after the user has left does nothing.
	 */
	private boolean active=true;
	/**
	 * When true, a successful login also rewrites the password in AccountStore, but only for a
	 * matching local record.
	 */
	private boolean savePassword=false;
	
	public  LoginDialog( Context context, String account, String password, CallbackListener callback) {
		
		super(context, callback);
		this.account = account;
		this.password = password;
		this.callback = callback;
		setContentView(ResourceUtils.getLayout("bm_do_login"));
		// 注册监听“关闭系统窗口”的广播
		active=true;
		// Paired with unregisterReceiver in dismiss; the receiver turns a Home key press into
		// cancel().
		context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); 
		
	}
	
	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	/**
	 * Unregisters after closing, so a second call would throw IllegalArgumentException from
	 * unregisterReceiver. The callers here check isShowing() before dismissing.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		context.unregisterReceiver(homeKeyReceiver);
		active=false;
	}

	@Override
	protected void initData() {
		// Fills the bm_strings_login_progress_label format string with the account name.
		userLabel.setText(context.getResources().getString(ResourceUtils.getString("bm_strings_login_progress_label"),account));
		//延时2秒后发起登录
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
					// Hides the status text, which is also the cancel control, just before the
					// request goes out. Back-key cancel still works through the OnCancelListener.
					statusText.setVisibility(View.INVISIBLE);
					// Casts BMApi.mContext to Activity, so it must hold an Activity here or a
					// ClassCastException is thrown outside the try below.
					FloatViewUtil.getInstance().register((Activity)BMApi.mContext);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("password",password);
					params.put("terminal",ChannelConfig.platform);
					params.put("gameId",BMApi.getCpGameId()+"");
					params.put("imei",DeviceUtils.getImei(context));
					params.put("statisticsNo",RequestParams.getStatisticsNo(context));
					params.put("platformId",ChannelConfig.productId);
					SdkLoginService.userLogin(account,params,new ResultCallback<UserInfoBean>() {

						@Override
						public void onSuccess(UserInfoBean userInfo) {
							try {
								// If the user has already left, the response is dropped entirely:
								// no toast and no return to the form.
								if(active){
									if(userInfo != null&&userInfo.getContent()!=null){
									// Status 1 means success. Any other status shows the server
									// message, or the network error text when the message is null,
									// and returns to the form.
									if (userInfo.getStatus() == 1) {
										hasShown = false;
										
										// A missing userToken or userDetail throws here and lands
										// in the catch below, which shows the network error and
										// returns to the form.
										String token=userInfo.getContent().getUserToken().getToken();
										HeaderSignInterceptor.tokenExpiresIn=userInfo.getContent().getUserToken().getExpiresIn();
										//保存账号
										String username = "";
										if(savePassword){
											username = userInfo.getContent().getUserDetail().getUsername();
											SimpleUserLocalRecord simpleUserLocalRecord = AccountStore.queryAccount();
											if(simpleUserLocalRecord != null){
												// Example: local record username "a" and server
												// username "a" updates the saved password. A
												// different name or no record at all leaves
												// AccountStore untouched.
												if(TextUtils.equals(simpleUserLocalRecord.getUsername(), username)){
													AccountStore.saveUser(username, password);
												}
											}
										}
										// Token and profile are stored before loginChildUser
										// because onLoginComplete later reads the user id and
										// id-card state from UserPrefs.
										UserPrefs.saveLogin(context,token,account,password,userInfo.getContent().getUserDetail().getUserId());
										com.torvenix.sdk.device.AccountStore.saveUser(context,account,password);
										saveUserDetail(userInfo.getContent().getUserDetail(),token);
										HeaderSignInterceptor.cachedAuthToken = token;
										//登录本地小号
										loginChildUser(userInfo.getContent().getGameUsers(),userInfo.getContent().getUserDetail().getUserId(),token,userInfo.getContent().getUserDetail().getPhone());
									}else{
										String message = userInfo.getMsg();
										
										if(message!=null){
											Toast.makeText(context,message , Toast.LENGTH_SHORT).show();
										}else{
											Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
										}
										backToLoginForm();
									}
								}else{
									if(userInfo !=null && !TextUtils.isEmpty(userInfo.getMsg())){
										Toast.makeText(context,userInfo.getMsg() , Toast.LENGTH_SHORT).show();
										backToLoginForm();
									}else{
										Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
										backToLoginForm();
									}
								}
								}
							} catch (Exception e) {
								if(active){
									Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
									backToLoginForm();
								}
								
							}
							
						}

						@Override
						public void onError(String message) {
							// Transport errors are ignored once the user has left; otherwise they
							// fall back to the login form.
							if(active){
							Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
							backToLoginForm();}
						}
					});
			}

		}, 2 * 1000);
	}

	/**
	 * Picks the sub-account to sign in: the first with activation status 1, else the first in the
	 * list. Example: statuses [0, 1, 1] pick index 1, and [0, 0] pick index 0. The chosen entry is
	 * saved, its gameBindUserId and the token go to onLoginSuccess, and the server is told via
	 * loginChildUser. onLoginComplete then runs after either branch.
	 */
	private void loginChildUser(List<UserInfoBean.ContentBean.GameUsersBean> lists,final int userId,String token,String phoneStr) throws NullPointerException{
		
		// Without sub-accounts the login cannot finish, so this returns to the form with a toast
		// and skips onLoginComplete.
		if(lists==null || lists.size() ==0){
			backToLoginForm();
			if(BMApi.mContext!=null)CustomToast.showCenteredToast(BMApi.mContext, "登录小号出错，请重新登录");
			return;
		}
		boolean flag = false;
		
		//优先登录已激活的小号
		for (int index = 0; index<lists.size(); index++) {
			if(lists.get(index).getActivationStatus() == 1){
				com.torvenix.sdk.device.AccountStore.saveGameUser(context,lists.get(index).getName(),
						lists.get(index).getChildUserId(),lists.get(index).getGameId(),lists.get(index).getGameBindUserId(),
						lists.get(index).getId(), lists.get(index).getActivationStatus());
				Bundle bundle = new Bundle();
				bundle.putString("com.torvenix.sdk.TOKEN", token);
				// The UID given to the callback is gameBindUserId, while the server request below
				// sends childUserId.
				bundle.putInt("com.torvenix.sdk.UID", lists.get(index).getGameBindUserId());
				BMApi.canShowFloatView = true;
				if(callback != null){
					Log.e("对接:","**U:"+lists.get(index).getGameBindUserId());
					callback.onLoginSuccess(bundle);
				}
				
				Map<String, String> paramsWithImei = RequestParams.getParamsWithImei(context);
				paramsWithImei.put("userId", String.valueOf(userId));
				paramsWithImei.put("childUserId", String.valueOf(lists.get(index).getChildUserId()));
				SdkLoginService.loginChildUser(paramsWithImei);
				flag = true;
				break;
			}
		}
		
		// Fallback when no entry is activated; mirrors the loop body for element 0.
		if (!flag) {
			UserInfoBean.ContentBean.GameUsersBean users = lists.get(0);
			com.torvenix.sdk.device.AccountStore.saveGameUser(context, users.getName(),
					users.getChildUserId(), users.getGameId(),
					users.getGameBindUserId(), users.getId(),
					users.getActivationStatus());
			Bundle bundle = new Bundle();
			bundle.putString("com.torvenix.sdk.TOKEN", token);
			bundle.putInt("com.torvenix.sdk.UID", users.getGameBindUserId());
			BMApi.canShowFloatView = true;
			if (callback != null) {
				Log.e("对接1:","**U:"+users.getGameBindUserId());
				callback.onLoginSuccess(bundle);
			}
			Map<String, String> paramsWithImei = RequestParams.getParamsWithImei(context);
			paramsWithImei.put("userId", String.valueOf(userId));
			paramsWithImei.put("childUserId", String.valueOf(users.getChildUserId()));
			SdkLoginService.loginChildUser(paramsWithImei);
		}
		
		
		onLoginComplete(phoneStr,token,userId);
	}
	
	/**
	 * Writes each profile field to UserPrefs keyed by user id. The account record holding the
	 * token is saved only when a phone number is present.
	 */
	private void saveUserDetail(UserInfoBean.ContentBean.UserDetailBean userDetail,String token){
		UserPrefs.saveUserId(context, userDetail.getUserId());
		UserPrefs.saveUserName(context, userDetail.getUsername(),userDetail.getUserId());
		UserPrefs.saveNickName(context, userDetail.getNickname(),userDetail.getUserId());
		UserPrefs.saveHeadUrl(context, userDetail.getAvatar(),userDetail.getUserId());
		UserPrefs.saveSession(context, userDetail.getUsernameStatus(), userDetail.getPhone(),userDetail.getUserId());
		UserPrefs.saveBirthday(context, userDetail.getBirthday(),userDetail.getUserId());
		if(!TextUtils.isEmpty(userDetail.getPhone())){
			UserPrefs.saveAccount(context, userDetail.getUsername(),token,userDetail.getUserId());
		}

	}
	
	/**
	 * Greets the user, initialises the database manager and starts WindowService, then decides
	 * what follows. With id-card authentication stored, the first login of the day calls
	 * checkRealName and later ones go straight to the guide. Without it, only the guide may show.
	 * The dialog dismisses itself last.
	 */
	private void onLoginComplete(String phone,String token,int userId){
		//创建Toast实例对象
		CustomToast toast = new CustomToast(context,account+",欢迎回来!");
		toast.setGravity(Gravity.TOP);
		toast.show();
		
		DaoManager.getInstance().init(context);
		// 启动悬浮窗
		Intent intent = new Intent(getContext().getApplicationContext() , WindowService.class);
		getContext().startService(intent);
		boolean isIdCardAuthed = UserPrefs.isIdCardAuthed(context,BMApi.getCpGameId());
		// The phone counts as missing when it is empty or the literal string "null", which turns
		// on the binding guide.
		boolean isShowGuide =  TextUtils.isEmpty(phone) || "null".equals(phone);
		if(isIdCardAuthed){
			boolean isSameDay = wasCheckedToday(context, UserPrefs.getUserId(context), BMApi.getCpGameId());
            if (isSameDay) {
                showGuideDialog(isShowGuide);
            }else{
            	checkRealName(token, userId,isShowGuide);
            }
		}else{
			//显示引导弹窗
			showGuideDialog(isShowGuide);
		}
		// Guarded by isShowing() so dismiss, and with it unregisterReceiver, does not run on an
		// already closed dialog.
		if(isShowing())dismiss();
	}
	/**
	 * Returns true when the stored time for this user and game falls on today's date. Otherwise it
	 * stores the current time and returns false, so the first call each day triggers a fresh
	 * real-name check. The key joins the prefix with both ids; for example, userid 12 and gameId 3
	 * give "godecommendation123".
	 */
	private boolean wasCheckedToday(Context context, long userid, long gameId) {
        String key = "godecommendation" + userid + gameId;
        long oldTime = UserPrefs.getLong(context, key);
        long newTime = System.currentTimeMillis();
        boolean isSameDay = isSameDay(oldTime, newTime);
        if (!isSameDay) {// 不是同一天
            UserPrefs.saveValue(context, key, newTime);
        }
        return isSameDay;
    }

    /**
     * Compares year, month and day of month in the default time zone, so 23:59 and 00:01 the next
     * day count as different days.
     */
    private boolean isSameDay(long time1, long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

	/**
	 * Reopens LoginDialog2 with the same account and password before closing this one, so the user
	 * lands back on the form.
	 */
	private void backToLoginForm() {
		new LoginDialog2(account, password,context,callback).show();
		if(isShowing()){
			dismiss();
		}
		
	}
	private void showRealNameDialog(String token,boolean isGuide){
		IdentificationDialog idCard = new IdentificationDialog(context,account,token,callback);
		idCard.setShowVerifyNext(isGuide);
        idCard.show();
		if (isShowing()) {
			dismiss();
		}
	}
	
	/**
	 * Only HTTP 200 responses are read. Status 20901009 clears the stored real-name data and opens
	 * IdentificationDialog. Status 1 stores the name and ID number, reports isAuthenticated and
	 * birthday through onRealNameAuthSuccess, and shows the guide. Other statuses, errors and JSON
	 * failures end silently, and the handler does not check active.
	 */
	private void checkRealName(final String token, final int userId,final boolean isShowGuide) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("terminal",ChannelConfig.platform);
		params.put("gameId",BMApi.getCpGameId()+"");
		params.put("platformId",ChannelConfig.productId);
		params.put("token", token);
		SdkApiClient.getRealNameStatus(params, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {
			@Override
			public void onAfter() {

			}
			@Override
			public void onResult(int statusCode, String content) {
				if(statusCode == 200){
					try {
						JSONObject jsonData = new JSONObject(content);
						int status = jsonData.getInt("status");
						if(status == 20901009){
							UserPrefs.clearRealNameAndIdCard(context);
							showRealNameDialog(token,isShowGuide);
						}else if(status == 1){
							JSONObject userInfo = jsonData.getJSONObject("content");
							String realName = userInfo.getString("realName");
							String idCardNumber = userInfo.getString("idCardNumber");
							UserPrefs.saveRealName(context, realName, userId);
							UserPrefs.saveIdCardNumber(context, idCardNumber, userId);
							
							//返回给开发者的参数
							Bundle b = new Bundle();
							b.putBoolean("isAuthenticated", true);//是否认证
							// The birthday is the one saveUserDetail stored earlier for this user
							// id.
							b.putString("birthday", UserPrefs.getBirthday(context,userId));
							BMApi.canShowFloatView = true;
							if(callback!=null){
								callback.onRealNameAuthSuccess(b);
							}
							showGuideDialog(isShowGuide);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onBefore() {

			}

			@Override
			public void onError(Throwable error, String content) {

			}
		});
	}
	
	private void showGuideDialog(boolean isShowGuide){
		//没有绑定手机号，显示引导弹窗
		if(isShowGuide){
			new NotBindTelDialog(context,callback).show();
		}
	}
	
	
	@Override
	protected void initListeners() {
		//取消登录SDK
		statusText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 隐藏悬浮窗口
				BMApi.hideFloatView();
				// Cancelling hides the float view and stops it from reappearing. The logout below
				// is sent only when a token is stored, and its result is ignored.
				BMApi.canShowFloatView = false;
				String token = UserPrefs.getToken(context);
				if(!TextUtils.isEmpty(token)){
					// The stored token is decoded with TokenUtils before it is sent as the logout
					// token.
					String normalizeToken = TokenUtils.decode(token);
	                HashMap<String, String> params = RequestParams.getBaseParams(context);
	                params.put("token", normalizeToken);
	                SdkApiClient.logout(params, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {
						
						@Override
						public void onAfter() {
							
						}
						
						@Override
						public void onBefore() {
							
						}
						
						@Override
						public void onResult(int statusCode, String content) {
						}
						@Override
						public void onError(Throwable error, String content) {
							
						}
					});
				}
				
				//不再处理登录结果
				active=false;
				// active was cleared just above, so a login response still in flight is dropped
				// once the form reopens.
				backToLoginForm();
				
			}

		});
		//监听正在登录界面的取消操作
		setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				//不再处理登录结果
				active=false;
				// Back-key cancel and the Home-key receiver both end here. The effect is the same
				// as tapping the status text, minus the logout request.
				backToLoginForm();
				
			}
		});
	}

	@Override
	protected void findViews() {
		statusText = (TextView) findViewById(ResourceUtils.getId("bm_loginDialog_status_message"));
		userLabel=(TextView) findViewById(ResourceUtils.getId("bm_loginDialog_user_label"));
	}

	//家庭键监听广播
		private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
		    // 系统对话框事件
		    String SYSTEM_DIALOG_REASON_KEY = "reason";
		    String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
		    String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        // On ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey, a showing dialog is
		        // cancelled, which runs the OnCancelListener and then dismiss. The recentapps
		        // reason is matched but does nothing.
		        String action = intent.getAction();
		        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
		            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
		            if (TextUtils.equals(reason, SYSTEM_DIALOG_REASON_HOME_KEY)) {
		            	if(isShowing()){
		            		cancel();
		            	}
		            } else if (TextUtils.equals(reason,SYSTEM_DIALOG_REASON_RECENT_APPS)) {
		            	
		            }
		        }
		    }
		};
		
}
