/*
 * An Application subclass that adds no behavior of its own.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Application;

public class ChannelApplication extends Application {

}
