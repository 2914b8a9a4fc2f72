/*
 * Supplies the platform's default HTTPS socket factory, and a hostname verifier that hands each
 * check to HttpsURLConnection's default verifier.
 */
package com.torvenix.sdk.http.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS 连接设置，证书和主机名都按系统默认规则校验
 */
public class SslConfig {

    /**
     * 使用系统默认证书校验的 SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    /**
     * 交由系统默认规则校验主机名
     */
    public static class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is fetched on each call, so a later change to the default is
            // picked up.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
