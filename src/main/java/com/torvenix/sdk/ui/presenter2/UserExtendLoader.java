/*
 * Fetches the user's extended info through PayApi.getUserExtend and hands the outcome to a
 * UserExtendView. load does nothing once the view is detached, and each callback checks the view
 * again, so a result arriving after detachView is dropped. Status 1 shows the bean, any other
 * status shows its msg as an error, and a request failure shows the message as info.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.bean.UserExtendBean;
import com.torvenix.sdk.ui.contract.base.UserExtendView;
import com.torvenix.sdk.ui.presenter.DataLoader;

/**
 * 用户拓展信息加载器
 */

public class UserExtendLoader implements DataLoader {

	/**
	 * Set to null by detachView; a null view is the signal for load and both callbacks to do
	 * nothing.
	 */
	private UserExtendView view;
	private Context context;

	public UserExtendLoader(Context context, UserExtendView view) {
		this.view = view;
		this.context = context;
	}

	/**
	 * Call when the view goes away; a request already in flight still completes, but its result is
	 * discarded.
	 */
	public void detachView() {
		if (view != null) {
			view = null;
		}
	}

	@Override
	public void load() {
		if (view == null) {
			return;
		}

		PayApi.getUserExtend(new ResultCallback<UserExtendBean>() {

			@Override
			public void onSuccess(UserExtendBean bean) {
				if (view != null) {
					// Only status 1 counts as success; anything else is shown as an error even
					// though the request itself succeeded.
					if (bean.status == 1) {
						view.showUserExtend(bean);
					} else {
						view.showError(bean.msg);
					}
				}
			}

			@Override
			public void onError(String message) {
				if (view != null) {
					// Transport failures go to showInfo rather than showError.
					view.showInfo(message);
				}
			}
		});
	}
}
