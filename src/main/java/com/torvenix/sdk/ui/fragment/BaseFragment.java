/*
 * Base for the SDK's screens: onCreateView inflates getLayoutId() once, runs initViews then
 * initData, and returns the same root view on later calls. Attaching keeps the host both as
 * context and as a FragmentNavigator for opening screens. Detaching clears both, after which
 * showToast does nothing.
 */
package com.torvenix.sdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.sdk.utils.CustomToast;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected View rootView;
	protected FragmentNavigator navigator;
	protected Context context;
	protected LayoutInflater inflater;


	@Override
	public void onDetach() {
		super.onDetach();
		context = null;
		navigator = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept root view is removed from its old parent first, since a view that still has a
		// parent cannot be added to the new container.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// initViews runs before initData because subclasses' initData uses the views that
			// initViews finds.
			rootView = inflater.inflate(getLayoutId(), container, false);
			this.inflater = inflater;
			initViews();
			initData();
		}
		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement FragmentNavigator, or this cast throws ClassCastException.
		navigator = (FragmentNavigator) context;
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Below M the fields are also set here; from M on, only onAttach(Context) sets them.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			navigator = (FragmentNavigator) activity;
			this.context = activity;
		}
	}

	protected abstract void initData();

	protected abstract void initViews();

	protected abstract int getLayoutId();

	
	protected void showToast(String msg) {
		if (context != null) {
			CustomToast.showCenteredToast(context, msg);
		}
	}


}
