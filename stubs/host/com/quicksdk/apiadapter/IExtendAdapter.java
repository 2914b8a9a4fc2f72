// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
	String callFunction(Activity activity, int fun);

	boolean isFunctionSupported(int fun);
}
