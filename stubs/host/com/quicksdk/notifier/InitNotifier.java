// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
