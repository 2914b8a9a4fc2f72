// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.ex;

import android.util.Log;

/** The host collects channel errors; the stand-in logs them. */
public class ExCollector {
	public static void reportError(Exception e, ExNode node) {
		Log.e("QuickSDK", "channel error at " + node, e);
	}
}
