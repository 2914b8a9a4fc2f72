/*
 * Contract for a loader started by load(), which returns nothing, so results travel back another
 * way, such as a view callback.
 */
package com.torvenix.sdk.ui.presenter;

/**
 * 数据加载器
 */

public interface DataLoader {
	
	public void load();
}
