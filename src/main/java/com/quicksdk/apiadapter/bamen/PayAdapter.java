/*
 * Sends a pay request to the channel SDK's pay screen and returns its result to the framework's
 * pay notifier. pay checks the order and the role, stores orderId and orderInfo on the singleton,
 * and builds a Bundle with the product text, the amount in cents, the order number, and the role
 * and server fields. It then opens BMApi's pay activity with a PayCallbackListener. That listener
 * maps the error, open-error, payment-error, success and cancel callbacks onto payFailed,
 * paySuccessed and payCanceled, which read the stored order fields. A second pay before the first
 * result replaces the order that those callbacks report.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.BMError;
import com.torvenix.sdk.CallbackListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	/**
	 * Copied from ActivityAdapter.logTag when the singleton is built, so a later change to that
	 * field is not seen here.
	 */
	private String logTag = ActivityAdapter.logTag;

	/**
	 * Written by pay and read by getOrderId, getGoodsDes and the result methods; they keep the
	 * values of the most recent pay.
	 */
	private OrderInfo orderInfo;
	private String orderId;

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * @return always null
	 */
	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * channel charging, not used by this channel
	 * @param activity current activity
	 * @param orderInfo order information
	 * @param roleInfo game role information
	 */
	@Override
	public void charge(final Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		// Returns without calling any notifier; charging goes through pay.
		return;
	}

	/**
	 * channel charging
	 *
	 * @param activity
	 *            current activity
	 * @param orderId
	 *            order id reported back on success
	 */
	@Override
	public void pay(final Activity activity, final String orderId, final String channelOrderId,
					final OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(logTag, "pay");

		// Fails before anything is stored, so payFailed sees the orderInfo from an earlier pay if
		// there is one, and otherwise reports an empty CP order ID.
		if (orderInfo == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}

		// Both fields are stored before the role check, so a role failure reports this order's CP
		// order ID.
		this.orderId = orderId;
		this.orderInfo = orderInfo;
		if (roleInfo == null) {
			Log.e(logTag, "pay roleInfo is null error, return");
			payFailed("没有角色信息");
			return;
		}

		// IDs and the amount go into the Bundle as longs and the texts as strings.
		Bundle bundle = new Bundle();
		bundle.putString("productName", getGoodsDes());
		// Converts the amount to cents, rounded; for example 6.0 becomes 600 and 0.29 becomes 29.
		int totalAmount = (int) Math.round(orderInfo.getAmount() * 100);  //金额单位转换，转换为现成单位：分
		bundle.putLong("totalAmount", totalAmount);
		bundle.putString("gameOrderNo", getOrderId());
		// roleInfo was checked above; a null role fails the pay with a notification.
		bundle.putString("roleName", roleInfo.getGameRoleName());
		bundle.putString("serviceName", roleInfo.getServerName());
		// A server ID that is null or not a decimal long is sent as 0; for example "1001" gives
		// 1001 and "s1" gives 0.
		long serviceId;
		try {
			serviceId = Long.parseLong(roleInfo.getServerID());
		} catch (Exception e) {
			serviceId = 0;
		}
		bundle.putLong("serviceId", serviceId);
		// The remark repeats the game order number.
		bundle.putString("remark", getOrderId());

		// Only an exception thrown while the pay screen opens is handled here, going to the
		// exception collector and then payFailed; later outcomes arrive through the listener.
		try {
			// PayCallbackListener routes the channel's result callbacks back into this adapter.
			BMApi.openPayActivity(bundle, new PayCallbackListener(this, activity));
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * get game callback url
	 * 
	 * @return game callback url
	 */
	public String getCallbackURL() {
		// Joins a fixed base address, the channel type, "/" and the product code.
		StringBuilder callbackUrl = new StringBuilder();
		callbackUrl.append("http://callback.sdk.quicksdk.net/callback/");
		callbackUrl.append(AppConfig.getInstance().getChannelType()).append(
				"/");
		callbackUrl.append(AppConfig.getInstance().getProductCode());
		return callbackUrl.toString();
	}

	/**
	 * get order id
	 * 
	 * @return order id
	 */
	public String getOrderId() {
		// Falls back to the game's CP order ID when no framework order ID was passed; for example
		// a null orderId with CP ID "A1" yields "A1". It needs orderInfo to have been set by pay.
		if (TextUtils.isEmpty(orderId)) {
			return orderInfo.getCpOrderID();
		}
		return orderId;
	}

	/**
	 * get charging detail
	 * 
	 * @return charging detail
	 */
	public String getGoodsDes() {
		// Prefixes the count only when it is not 1: count 1 with name "Gem" gives "Gem", and count
		// 10 gives "10Gem".
		StringBuilder goodDesc = new StringBuilder();
		goodDesc.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
				.append(orderInfo.getGoodsName());
		return goodDesc.toString();
	}

	/**
	 * Reports the stored orderId, not the order number the channel callback received, together
	 * with the CP order ID and the extras.
	 */
	public void paySuccessed() {
		Log.d(logTag, "pay success");

		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onSuccess(orderId, orderInfo.getCpOrderID(),
							orderInfo.getExtrasParams());
		}
	}

	/**
	 * Guards against both a null orderInfo and a null error, so pay can call it before anything is
	 * stored.
	 */
	public void payFailed(String error) {
		Log.e(logTag, "pay failed: " + error);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), error == null ? "" : error, "");
		}
	}

	/**
	 * Called for exceptions from openPayActivity and for the listener's onError and onOpenError. A
	 * BMError is passed here, so BMError is a Throwable. It logs the full stack trace and passes
	 * on the throwable's message.
	 */
	public void payFailed(Throwable e) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance()
					.getPayNotifier()
					.onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
		}
	}

	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(orderInfo.getCpOrderID());
		}
	}

	/**
	 * Each callback runs the base CallbackListener method first and then forwards to the adapter;
	 * the activity is given to the base class as its Context.
	 */
	private static class PayCallbackListener extends CallbackListener {
		final PayAdapter adapter;

		PayCallbackListener(PayAdapter adapter, Context context)
		{
			super(context);
			this.adapter = adapter;
		}
		@Override
		public void onError(Throwable e)
		{
			super.onError(e);
			adapter.payFailed(e);
		}
		@Override
		public void onOpenError(BMError e)
		{
			super.onOpenError(e);
			adapter.payFailed(e);
		}
		@Override
		public void onPaymentError(int code, String message, String orderNo)
		{
			super.onPaymentError(code, message, orderNo);
			// Folds the three values into one error string; for example code 2, message "x" and
			// orderNo "N1" give "code: 2  message:x  orderNoN1".
			adapter.payFailed("code: " + code + "  message:" + message + "  orderNo" + orderNo);
		}
		@Override
		public void onPaymentSuccess(int code, String message, String orderNo)
		{
			super.onPaymentSuccess(code, message, orderNo);
			adapter.paySuccessed();
		}
		@Override
		public void onPayCancel(String orderNo)
		{
			super.onPayCancel(orderNo);
			adapter.payCanceled();
		}
	}

	/**
	 * Holds the shared PayAdapter instance; created on the first getInstance call.
	 */
	private static class AdapterHolder {
		static final PayAdapter INSTANCE = new PayAdapter();
	}

}
