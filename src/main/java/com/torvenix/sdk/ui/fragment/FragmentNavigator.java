/*
 * Host-side navigation that fragments call to replace or add fragments, plus click handling.
 */
package com.torvenix.sdk.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public interface FragmentNavigator extends View.OnClickListener{
	void replaceFragment(int containerId, Fragment to, String tag);
	void addFragment(Fragment fragment);
}
