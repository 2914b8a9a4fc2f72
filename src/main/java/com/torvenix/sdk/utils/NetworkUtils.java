/*
 * Inspects the active network through ConnectivityManager to report whether one exists, its mobile
 * proxy setting and a coarse network label. getProxyInfo and getNetworkType follow the same path:
 * get the manager, get the active NetworkInfo, then branch on its type name. WIFI and MOBILE are
 * the only type names handled, and any other type keeps the method's empty default. On a mobile
 * network both methods read the system default proxy host, so a proxy host yields a ProxyInfo from
 * one and "wap" from the other.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists, not whether it is connected or has internet
        // access; unlike the methods below, it does not guard against a null manager.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns null when there is no manager, no active network, a WIFI network, an unrecognised
     * type, or a mobile network without a default proxy host.
     */
    public static ProxyInfo getProxyInfo(Context context) {
        ProxyInfo info = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return info;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return info;
        }
        String networkName = networkInfo.getTypeName();
        if (networkName.equalsIgnoreCase("WIFI")) {
            info = null;
        } else if (networkName.equalsIgnoreCase("MOBILE")) {
            // 取出默认代理主机
            String host = android.net.Proxy.getDefaultHost();
            if (host != null && !host.equals("")) {
                info = new ProxyInfo();
                info.setHost(host);
                // The port comes from the same default proxy settings as the host, while type and
                // extra keep their empty defaults.
                info.setPort(android.net.Proxy.getDefaultPort());
                info.setEnabled(true);
            }

        }
        return info;
    }
    /**
     * Example: mobile with a default proxy host gives "wap", mobile without one gives "net", WIFI
     * gives "wifi", and no active network or any other type gives "".
     */
    public static String getNetworkType(Context context) {
        String networkType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return networkType;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return networkType;
        }
        String networkName = networkInfo.getTypeName();
        if (networkName.equalsIgnoreCase("WIFI")) {
            networkType = "wifi";
        } else if (networkName.equalsIgnoreCase("MOBILE")) {
            // 有默认代理主机则为wap，否则为net
            String host = android.net.Proxy.getDefaultHost();
            if (host != null && !host.equals("")) {
                networkType = "wap";
            } else {
                networkType = "net";
            }
        }
        return networkType;
    }
   /**
    * Plain holder filled by getProxyInfo; until set, its fields are empty strings, port 0 and
    * disabled.
    */
   public static class ProxyInfo {
        private String type = "";
        private String host = "";
        private String extra = "";
        private int port = 0;
        private boolean enabled = false;

        public ProxyInfo() {
            // no impl.
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

    }
}
