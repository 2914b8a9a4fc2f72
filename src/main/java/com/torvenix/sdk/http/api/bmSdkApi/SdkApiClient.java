/*
 * Static wrappers that enqueue asynchronous Retrofit calls for account, phone verification,
 * real-name, logout, upload and config endpoints, and pass each outcome to a caller callback.
 * Three Retrofit instances share HttpClientFactory: jsonApi and stringApi both use
 * UrlConfig.apiUrl and differ only in converters, while secondaryApi targets UrlConfig.userUrl.
 * Most String calls run onBefore, enqueue the request, then call onAfter and onResult(code, body).
 * Before onResult, checkSessionError intercepts a status 40100 body by showing a re-login dialog
 * and a toast, and then withholds onResult. Bean calls report through onSuccess and onError, most
 * of them after a checkSessionCode or checkSessionCodeWithMsg test. loadSdkConfig instead writes
 * page paths and a download URL into UrlConfig, starts the payment plugin and hands a switch
 * object to its callback.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import android.text.TextUtils;
import android.widget.Toast;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.config.NetworkGlobals;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.bean.DeviceUtils;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.bean.FriendBean;
import com.torvenix.sdk.http.bean.InvitingBean;
import com.torvenix.sdk.http.bean.SimpleSysUser;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.http.client.HttpClientFactory;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.contract.Callback2;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.dialog.base.BaseDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SdkApiClient {
	/**
	 * Built once when the class loads, so the base URL is whatever UrlConfig.apiUrl holds at that
	 * moment, and later changes to it do not reach these calls. Retrofit asks converter factories
	 * in the order they were added, and Gson's factory accepts every type, so every body on
	 * jsonApi is decoded by Gson; only bean-returning calls use this instance here.
	 */
	static Retrofit jsonRetrofit = new Retrofit.Builder().baseUrl(UrlConfig.apiUrl)
			.addConverterFactory(GsonConverterFactory.create())
			.addConverterFactory(ScalarsConverterFactory.create())
			.client(HttpClientFactory.createClient()).build();
	private static UserAccountService jsonApi = jsonRetrofit.create(UserAccountService.class);

	/**
	 * Scalars is the only converter, so every call made through stringApi must return String or a
	 * primitive, and bodies arrive as raw text for callers to parse.
	 */
	static Retrofit stringRetrofit = new Retrofit.Builder().baseUrl(UrlConfig.apiUrl)
			.addConverterFactory(ScalarsConverterFactory.create())
			.client(HttpClientFactory.createClient()).build();
	private static UserAccountService stringApi = stringRetrofit.create(UserAccountService.class);

	/**
	 * Points at UrlConfig.userUrl rather than apiUrl. With scalars first, String-returning calls
	 * get the raw body, and bean types such as SimpleSysUser and TokenGetUserBean fall through to
	 * Gson.
	 */
	static Retrofit secondaryRetrofit = new Retrofit.Builder().baseUrl(UrlConfig.userUrl)
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create())
			.client(HttpClientFactory.createClient())
			.build();

	private static UserAccountService secondaryApi = secondaryRetrofit.create(UserAccountService.class);

	/**
	 * onSuccess runs only for a non-null body whose status is not 40100. Retrofit leaves body()
	 * null on a non-2xx reply, so an HTTP error, like a 40100 status, ends with no callback at
	 * all; only a transport or conversion failure reaches onError, with t.toString().
	 */
	public static void modifyNickname(HashMap<String, String> request, final ResultCallback callback) {
		Call<SimpleSysUser> call = secondaryApi.modifyNickname(request);
		call.enqueue(new Callback<SimpleSysUser>() {
			@Override
			public void onResponse(Call<SimpleSysUser> call, Response<SimpleSysUser> response) {
				SimpleSysUser sysUser = response.body();
				if (sysUser != null && !checkSessionCodeWithMsg(sysUser.status, sysUser.msg)) {
					callback.onSuccess(sysUser);
				}
			}

			@Override
			public void onFailure(Call<SimpleSysUser> call, Throwable t) {
				callback.onError(t.toString());
			}
		});
	}

	/**
	 * Same rule as modifyNickname: a null body or status 40100 ends with no callback at all.
	 */
	public static void fetchFriends(HashMap<String, String> request, final ResultCallback callback) {
		Call<FriendBean> call = jsonApi.getFriendsCount(request);
		call.enqueue(new Callback<FriendBean>() {
			@Override
			public void onResponse(Call<FriendBean> call, Response<FriendBean> response) {
				FriendBean friendBean = response.body();
				if (friendBean != null && !checkSessionCodeWithMsg(friendBean.status, friendBean.msg)) {
					callback.onSuccess(friendBean);
				}
			}

			@Override
			public void onFailure(Call<FriendBean> call, Throwable t) {
				callback.onError(t.toString());
			}
		});
	}

	public static void fetchInviting(HashMap<String, String> request, final ResultCallback callback) {
		// No session check here: any non-null body goes to onSuccess whatever its status, and a
		// null body gets no callback.
		Call<InvitingBean> call = jsonApi.getInvitingUrl(request);
		call.enqueue(new Callback<InvitingBean>() {
			@Override
			public void onResponse(Call<InvitingBean> call, Response<InvitingBean> response) {
				InvitingBean invitingBean = response.body();
				if (response.body() != null) {
					callback.onSuccess(invitingBean);
				}
			}

			@Override
			public void onFailure(Call<InvitingBean> call, Throwable t) {
				callback.onError(t.toString());

			}
		});
	}

	/**
	 * Callback order is onBefore before sending, then onAfter when a reply or error arrives; the
	 * raw body, or null when empty, goes to onResult(code, body), which acts as the result
	 * channel for success and failure alike.
	 */
	public static void checkVerifyCode(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = stringApi.checkVerifyCode(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				// An empty body and a missing one both become null. Non-2xx replies carry no
				// converted body, so a 500 reaches onResult as (500, null), and callers must look
				// at the code rather than only the body.
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				// On status 40100 the user has already been prompted and the callback gets nothing
				// further after onAfter.
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void register(String mobile, String code, String pwd,
								final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// Fills the form from the arguments plus channel, device and game values. Both imei and
		// statisticsNo read BMApi.mContext, so the SDK context must be set before this is called.
		callback.onBefore();
		HashMap<String, String> request = new HashMap<>();
		request.put("phone", mobile);
		request.put("smsCaptcha", code);
		request.put("terminal", ChannelConfig.platform);
		request.put("imei", DeviceUtils.getImei(BMApi.mContext));
		request.put("password", pwd);
		request.put("platformId", ChannelConfig.productId);
		request.put("gameId", String.valueOf(BMApi.getCpGameId()));
		request.put("statisticsNo", RequestParams.getStatisticsNo(BMApi.mContext));

		Call<String> call = secondaryApi.registerByPhone(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void sendVerifyCode(HashMap<String, String> request, String mobile, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		// Writes into the caller's map and replaces any earlier mobile entry, so a map reused
		// later still carries this number.
		request.put("mobile", mobile);
		Call<String> call = stringApi.sendVerifyCode(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void checkPhoneRegistered(String mobile, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// Unlike the map-taking calls, this one builds its own form of phone, platform, terminal
		// and statistics number.
		callback.onBefore();
		HashMap<String, String> request = new HashMap<>();
		request.put("phone", mobile);
		request.put("platformId", ChannelConfig.productId);
		request.put("terminal", ChannelConfig.platform);
		request.put("statisticsNo",RequestParams.getStatisticsNo(BMApi.mContext));

		Call<String> call = secondaryApi.checkPhoneRegistered(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void quickRegister(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// Sends the caller's map unchanged through secondaryApi and follows the shared onBefore,
		// onAfter, onResult sequence with the 40100 check.
		callback.onBefore();
		Call<String> call = secondaryApi.quickRegister(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	/**
	 * Posts to the same quickRegister endpoint as quickRegister, with whatever parameters the
	 * caller passes.
	 */
	public static void registerAccount(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = secondaryApi.quickRegister(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void resetPasswordByPhone(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		// The map is sent exactly as the caller built it; nothing here adds device, channel or
		// session fields, so any the endpoint needs must already be present.
		Call<String> call = secondaryApi.resetPasswordByPhone(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void modifyPassword(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = secondaryApi.modifyPassword(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}


	public static void modifyUsername(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = secondaryApi.modifyUsername(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				if (!checkSessionError(respStr)) {
					callback.onResult(code, respStr);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	/**
	 * Unlike the others, an empty body produces onAfter and then nothing, so the callback gets no
	 * result.
	 */
	public static void bindPhone(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = secondaryApi.bindPhone(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (callback == null || response == null) {
					return;
				}
				callback.onAfter();

				String respStr = response.body();
				int code = response.code();
				if (!TextUtils.isEmpty(respStr)) {
					if (!checkSessionError(respStr)) {
						callback.onResult(code, respStr);
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				if (callback != null) {
					callback.onAfter();
					callback.onError(t, t.getMessage());
				}
			}
		});
	}

	public static void unbindPhone(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// Same handling as bindPhone: onAfter always runs, then onResult follows only for a
		// non-empty body that is not a 40100 reply.
		callback.onBefore();
		Call<String> call = secondaryApi.unbindPhone(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (callback == null || response == null) {
					return;
				}
				callback.onAfter();

				String respStr = response.body();
				int code = response.code();
				if (!TextUtils.isEmpty(respStr)) {
					if (!checkSessionError(respStr)) {
						callback.onResult(code, respStr);
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				if (callback != null) {
					callback.onAfter();
					callback.onError(t, t.getMessage());
				}
			}
		});
	}

	/**
	 * No session check: a 40100 reply goes to onResult like any other body and no prompt is
	 * shown.
	 */
	public static void submitRealName(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		callback.onBefore();
		Call<String> call = secondaryApi.submitRealName(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				callback.onResult(code, respStr);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static void getRealNameStatus(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// Like submitRealName, there is no 40100 check, so a session error body reaches onResult
		// unscreened.
		callback.onBefore();
		Call<String> call = secondaryApi.getRealNameStatus(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				callback.onResult(code, respStr);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	/**
	 * Skips onBefore, and on success also skips onAfter; only the error path calls onAfter.
	 */
	public static void logout(HashMap<String, String> request, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {

		Call<String> call = secondaryApi.logoutSession(request);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// A non-2xx reply still calls onResult, with a null body. No session check is
				// made, so a 40100 body is passed through as it is.
				int code = response.code();
				String respStr = (!TextUtils.isEmpty(response.body()) ? response.body() : null);
				callback.onResult(code, respStr);
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	/**
	 * Fetches config for the given keys through stringApi and applies it section by section. All
	 * sections run in a fixed order inside one try block. Any JSON error, such as parsing an empty
	 * value, abandons every later section, while writes already made to UrlConfig stay in place.
	 */
	public static void loadSdkConfig(String keys, final Callback2<JSONObject> callback2) {
		Call<String> call = stringApi.getConfigByKeys(keys);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// A non-2xx reply has a null body and, like onFailure, applies nothing and never
				// calls callback2.
				if (null == response.body()) {
					return;
				}
				try {
					String config = response.body();
					JSONObject jsonObject = new JSONObject(config);
					// Only a reply whose status is exactly 1 and which has a content entry is
					// applied; any other status leaves UrlConfig unchanged.
					if (jsonObject.has("status") && jsonObject.getInt("status") == 1
							&& jsonObject.has("content")) {
						// content is read as a string and parsed a second time. Each of its
						// entries is likewise a JSON string, read through getConfigValue.
						JSONObject content = new JSONObject(jsonObject.getString("content"));

						// sdk参数配置
						if (content.has("sdk_config")) {
							// getConfigValue returns "" when the entry has no value, and new
							// JSONObject("") throws, which skips this section and every later one.
							String s = getConfigValue("sdk_config", content);
							JSONObject sdk_config = new JSONObject(s);

							if (sdk_config.has("welfare")&&!TextUtils.isEmpty(sdk_config.getString("welfare"))) {
								// For example, a welfare value of "h5/welfare" is stored as
								// "/h5/welfare". An empty or missing key leaves the previous path
								// in place.
								UrlConfig.welfarePath = withLeadingSlash(sdk_config.getString("welfare"));
							}
							if (sdk_config.has("gift")&&!TextUtils.isEmpty(sdk_config.getString("gift"))) {
								UrlConfig.giftPath = withLeadingSlash(sdk_config.getString("gift"));
							}
							if (sdk_config.has("cardIntroduction")
									&& !TextUtils.isEmpty(sdk_config.getString("cardIntroduction"))) {
								UrlConfig.cardIntroPath = withLeadingSlash(sdk_config.getString("cardIntroduction"));
							}

						}

						// bamen_download_url
						if (content.has("bamen_download_url")) {
							String bamen_download_url = getConfigValue("bamen_download_url",
									content);
							JSONObject jtmp = new JSONObject(bamen_download_url);
							if (jtmp.has("bamenDownloadUrl")
									&& !TextUtils.isEmpty(jtmp.getString("bamenDownloadUrl"))) {
								// Stored as given, with no slash added, unlike the page paths.
								UrlConfig.apkUrl = jtmp.getString("bamenDownloadUrl");
							}
						}
						// bamen_switch
						if (content.has("bamen_switch")) {
							String bamen_switch = getConfigValue("bamen_switch", content);
							// callback2 gets the parsed switch object only when the value is
							// non-empty and callback2 is non-null; otherwise it is not called at
							// all for this load.
							if (!TextUtils.isEmpty(bamen_switch)) {
								if (null != callback2) {
									JSONObject jtmp = new JSONObject(bamen_switch);
									callback2.onResult(jtmp);
								}
							}
						}

						// bamen_mall_config
						if (content.has("bamen_mall_config")) {
							String bamen_mall_config = getConfigValue(
									"bamen_mall_config", content);
							JSONObject jtmp = new JSONObject(bamen_mall_config);
							if (jtmp.has("bmbMallUrl") && !TextUtils.isEmpty(jtmp.getString("bmbMallUrl"))) {
								UrlConfig.bmallPath = withLeadingSlash(jtmp.getString("bmbMallUrl"));
							}
						}
						//sdk支付接口
						if (content.has("payment_config") && !TextUtils.isEmpty(content.getString("payment_config"))) {
							// The raw payment_config string goes to the plugin without passing
							// through getConfigValue, so it is neither unwrapped from a value
							// field nor URL-decoded.
							JokePlugin.init( NetworkGlobals.context, content.getString("payment_config"));
						}
						//网页url
						if (content.has("bamen_help_config")) {
							// Uses the same value unwrapping as sdk_config. Each of the three
							// paths is updated on its own, and only when its value is non-empty.
							String s = getConfigValue("bamen_help_config", content);
							JSONObject jtmp = new JSONObject(s);
							if (jtmp.has("kefu") && !TextUtils.isEmpty(jtmp.getString("kefu"))) {
								UrlConfig.kefuPath =  withLeadingSlash(jtmp.getString("kefu"));
							}
							if (jtmp.has("vipIntroduction") && !TextUtils.isEmpty(jtmp.getString("vipIntroduction"))) {
								UrlConfig.vipIntroPath = withLeadingSlash(jtmp.getString("vipIntroduction"));
							}
							if (jtmp.has("inviteRule") && !TextUtils.isEmpty(jtmp.getString("inviteRule"))) {
								UrlConfig.inviteRulePath = withLeadingSlash(jtmp.getString("inviteRule"));
							}


						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {

			}
		});
	}

	// Reads the URL-encoded "value" of a config entry, or "" when absent
	private static String getConfigValue(String key, JSONObject content) throws Exception {
		// Each entry is itself a JSON string holding a value field. That field is URL-decoded as
		// UTF-8, so "%2Fgift" becomes "/gift" and "+" becomes a space. A non-JSON entry or a
		// missing key throws rather than returning "".
		JSONObject jtmp = new JSONObject(content.getString(key));
		if (jtmp.has("value")) {
			String value = jtmp.getString("value");
			if (!TextUtils.isEmpty(value)) {
				return URLDecoder.decode(value, "UTF-8");
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	private static String withLeadingSlash(String src) {
		// Callers pass only non-empty strings, and a null would throw here. At most one slash is
		// added, so "gift" becomes "/gift" and "/gift" is returned as it is.
		if (!src.startsWith("/")) {
			return "/" + src;
		}

		return src;
	}
	public static void getUserByToken(String token, HashMap<String, String> request, final ResultCallback<TokenGetUserBean> callback) {
		// Writes the token into the caller's map. A null body reports onError with an empty
		// message. A 40100 status prompts through checkSessionCode and gives no callback. A
		// failure passes t.getMessage(), which can be null.
		request.put("token", token);
		Call<TokenGetUserBean> call = secondaryApi.getUserByToken(request);
		call.enqueue(new Callback<TokenGetUserBean>() {
			@Override
			public void onResponse(Call<TokenGetUserBean> call, Response<TokenGetUserBean> response) {
				if (response.body() != null) {
					TokenGetUserBean tokenGetUserBean = response.body();
					if (!checkSessionCode(tokenGetUserBean.getStatus())) {
						callback.onSuccess(tokenGetUserBean);
					}
				} else {
					callback.onError("");
				}
			}

			@Override
			public void onFailure(Call<TokenGetUserBean> call, Throwable t) {
				callback.onError(t.getMessage());
			}
		});
	}

	// Returns true when the response reports status 40100 (not logged in) and the user was prompted
	static boolean checkSessionError(String respStr) {
		if (respStr != null) {
			try {
				// A body that is not JSON, or that has no status field, throws JSONException here;
				// it is logged and the method returns false, so the body still reaches onResult.
				// With BMApi.mContext null, a 40100 body also returns false and passes through. If
				// the status is 40100 but msg is missing, the dialog is shown, getString throws
				// before the toast, and the method still returns false.
				JSONObject jobj = new JSONObject(respStr);
				if (jobj.getInt("status") == 40100 && null != BMApi.mContext) {
					BaseDialog.showReloginDialog(BMApi.mContext);
					Toast.makeText(BMApi.mContext, jobj.getString("msg"), Toast.LENGTH_LONG).show();
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	static boolean checkSessionCode(int status) {
		// Same 40100 test as checkSessionError, applied to an already parsed status, with a fixed
		// toast message in place of the server's.
		if (status == 40100 && null != BMApi.mContext) {
			BaseDialog.showReloginDialog(BMApi.mContext);
			Toast.makeText(BMApi.mContext, "你还未登陆，请先登录", Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	/**
	 * 上传文件
	 *
	 * @param filePath
	 * @param callback
	 */
	public static void uploadFile(String filePath, final com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String> callback) {
		// The file is wrapped as a multipart part named uploadFile, carrying the file's own name,
		// and posted through stringApi. The file is read only when the body is written, so a
		// missing file surfaces through onFailure rather than here.
		callback.onBefore();
		File file = new File(filePath);

		RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);
		Call<String> call = stringApi.uploadFrontLog(body);
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				callback.onAfter();
				int code = response.code();
				System.out.println(response);
				// The body is passed as it is, with no empty-to-null conversion and no 40100
				// check, so a non-2xx reply gives onResult(code, null).
				callback.onResult(code, response.body());
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				t.printStackTrace();
				callback.onAfter();
				callback.onError(t, t.getMessage());
			}
		});
	}

	public static boolean checkSessionCodeWithMsg(long status, String msg) {
		// Used by the bean-returning calls, this shows the server's msg. With BMApi.mContext null
		// it returns false even for 40100, so the caller carries on as if the reply were normal.
		if (status == 40100 && null != BMApi.mContext) {
			BaseDialog.showReloginDialog(BMApi.mContext);
			Toast.makeText(BMApi.mContext, msg, Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}


}
