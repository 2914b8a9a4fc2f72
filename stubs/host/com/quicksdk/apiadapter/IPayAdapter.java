// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	String getPayParams();

	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

	void pay(Activity activity, String orderId, String channelOrderId, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
