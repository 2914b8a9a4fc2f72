// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/** The host reads these values from the game's channel configuration; the game sets them here. */
public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();

	private final Map<String, String> values = new HashMap<>();
	private int channelType;
	private String productCode = "";

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public String getConfigValue(String key) {
		return values.get(key);
	}

	public void setConfigValue(String key, String value) {
		values.put(key, value);
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
