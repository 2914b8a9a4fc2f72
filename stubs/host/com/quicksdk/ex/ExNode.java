// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.ex;

public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
