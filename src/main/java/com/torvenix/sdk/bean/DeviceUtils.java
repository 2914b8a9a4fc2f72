/*
 * Collects a snapshot of device and app facts once, in the constructor, and serializes it in four
 * shapes: a nested JSON string, a flat JSON string, a query string and a string map. Each getter
 * reads one platform source, and most of them catch their exceptions and substitute a fallback so
 * the fields still get a value without a permission or a service. The snapshot is fixed at
 * construction, so a later change such as a new network type is not seen until a new instance is
 * built.
 */
package com.torvenix.sdk.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.torvenix.sdk.utils.NetworkUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class DeviceUtils {
    public String imei;
    public String imsi;
    public String netType;
    public String model;
    public String osVersion;
    public String productVersion = "2.5.0";
    public String channel;
    public String mac;
    public String cid;
    /**
     * The constructor fixes operation at 1; resourceId is never assigned here and stays 0 unless a
     * caller sets the public field.
     */
    public int operation;
    public int resourceId;
    public String product;

    public DeviceUtils(Context context) {
        this.operation = 1;
        this.product = "bamen_sdk";
        this.imei = getImei(context);
        this.imsi = getImsi(context);
        this.netType = getNetType(context);
        this.model = getModel();
        this.osVersion = getOsVersion();
        // The channel field receives the app's version name, while cid below receives the channel
        // meta-data value; keep this mapping in mind when reading the serialized keys.
        this.channel = getVersionName(context);
        this.mac = getMacAddress(context);
        this.cid = getChannel(context);
        this.productVersion = "2.5.0";
    }

    /**
     * readMetaData already yields "default" on any failure, and the check here also turns a null
     * or empty value into "default", so the result is never null or empty.
     */
    public static String getChannel(Context context) {
        String ch = readMetaData(context, "bm_CHANNEL");
        if (ch == null || ch.length() == 0) {
            ch = "default";
        }
        return ch;
    }

    private static String readMetaData(Context context, String key) {
        String res = "default";
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // If the key is absent, get returns null and toString throws; the catch leaves
                    // res as "default", so a missing entry and a failed lookup look the same to
                    // callers.
                    res = appInfo.metaData.get(key).toString();
                }
            } catch (Exception e) {
            }
        }
        return res;
    }

    public static String getImei(Context context) {
        String imei = null;
        try {
            // Any exception from the telephony lookup is swallowed, and a null or empty id is
            // replaced by "unknown" below, so this method never returns null.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        if (imei == null || imei.length() == 0) {
            imei = "unknown";
        }
        return imei;
    }

    public static String getImsi(Context context) {
        String imsi = null;
        try {
            imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
        }
        if (imsi == null || imsi.length() == 0) {
            imsi = "unknown";
        }
        return imsi;
    }

    public static String getNetType(Context context) {
        String netType = null;
        try {
            // Exceptions and empty results from NetworkUtils both become "unknown".
            netType = NetworkUtils.getNetworkType(context);
        } catch (Exception e) {
        }
        if (netType == null || netType.length() == 0) {
            netType = "unknown";
        }
        return netType;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        String version = "unknown";
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
            // Falls back to "unknown" both when versionName is null or empty and when the package
            // lookup throws.
            if (version == null || version.length() <= 0) {
                version = "unknown";
            }
        } catch (Exception e) {
            version = "unknown";
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup throws; the stack trace is printed but the exception
        // is not rethrown.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getMacAddress(Context context) {
        // This initial value is returned only when the Wi-Fi lookup throws; a null returned by
        // getMacAddress is passed through unchanged.
        String mac = "unkown";
        try {
            mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * Builds {"stat": {device fields}, key: value}. For example, key "token" with value "abc" adds
     * "token":"abc" beside the stat object. A JSON failure makes the method return null, so
     * callers must handle null.
     */
    public String toJsonWith(String key, String value) {
        String wrapperString = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("imei", this.imei);
            jsonobj.put("imsi", this.imsi);
            jsonobj.put("net_type", this.netType);
            // The JSON keys differ from the field names: the model goes under "mode" and the OS
            // release goes under "sdk".
            jsonobj.put("mode", this.model);
            jsonobj.put("sdk", this.osVersion);
            jsonobj.put("productVersion", this.productVersion);
            jsonobj.put("mac", this.mac);
            jsonobj.put("cid", this.cid);
            jsonobj.put("product", this.product);
            jsonobj.put("operation", this.operation);
            jsonobj.put("resourceId", this.resourceId);
            json.put("stat", jsonobj);
            json.put(key, value);
            wrapperString = json.toString();
        } catch (Exception e) {
        }
        return wrapperString;
    }

    /**
     * Uses the same fields and key names as the inner stat object of toJsonWith, without the
     * wrapper, and returns null if building fails.
     */
    public String toJson() {
        String wrapperString = null;
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("imei", this.imei);
            jsonobj.put("imsi", this.imsi);
            jsonobj.put("net_type", this.netType);
            jsonobj.put("mode", this.model);
            jsonobj.put("sdk", this.osVersion);
            jsonobj.put("productVersion", this.productVersion);
            jsonobj.put("mac", this.mac);
            jsonobj.put("cid", this.cid);
            jsonobj.put("product", this.product);
            jsonobj.put("operation", this.operation);
            jsonobj.put("resourceId", this.resourceId);
            wrapperString = jsonobj.toString();
        } catch (Exception e) {
        }
        return wrapperString;
    }

    /**
     * Produces a query string that starts with "?", such as
     * "?productCode=...&productVersion=...&operation=1". It uses productCode rather than product
     * as the key and leaves out resourceId and channel.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("?");
        sb.append("productCode=").append(this.product).append("&");
        sb.append("productVersion=").append(this.productVersion).append("&");
        sb.append("sdk=").append(this.osVersion).append("&");
        sb.append("net_type=").append(this.netType).append("&");
        sb.append("cid=").append(this.cid).append("&");
        sb.append("imei=").append(this.imei).append("&");
        sb.append("imsi=").append(this.imsi).append("&");
        sb.append("model=").append(this.model).append("&");
        sb.append("mac=").append(this.mac).append("&");
        sb.append("operation=").append(this.operation);
        return sb.toString();
    }

    /**
     * Returns a new map with eight entries; imsi, cid, channel and resourceId are not included.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap();
        map.put("imei", this.imei);
        map.put("net_type", this.netType);
        map.put("mode", this.model);
        map.put("sdk", this.osVersion);
        map.put("productVersion", this.productVersion + "");
        map.put("mac", this.mac);
        map.put("product", this.product);
        map.put("operation", this.operation + "");
        return map;
    }

    /**
     * Writes the same eight values into the caller's map, overwriting any existing keys, and
     * returns that same map. Unlike toMap, it stores the product version under "version". A null
     * map throws NullPointerException.
     */
    public HashMap<String, String> fillMap(HashMap<String, String> map) {
        map.put("imei", this.imei);
        map.put("net_type", this.netType);
        map.put("mode", this.model);
        map.put("sdk", this.osVersion);
        map.put("version", this.productVersion + "");
        map.put("mac", this.mac);
        map.put("product", this.product);
        map.put("operation", this.operation + "");
        return map;
    }
}
