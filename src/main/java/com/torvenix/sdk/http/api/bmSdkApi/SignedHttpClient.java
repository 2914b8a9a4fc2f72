/*
 * Performs a blocking GET with HttpURLConnection and returns the response text. The request
 * carries an AccessId header, an MD5-based Access-Sign with its timestamp, and an Authorization
 * header. The header values come from static fields of HeaderSignInterceptor, with the decoded
 * stored user token as the fallback for authorization. The class also offers a helper that
 * installs the platform default trust managers as the process-wide HttpsURLConnection socket
 * factory, and a hostname verifier that delegates to the platform default.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import android.text.TextUtils;
import android.util.Log;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.http.api.SslConfig;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.utils.Md5Utils;
import com.torvenix.sdk.utils.TokenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SignedHttpClient {

    /**
     * 创建一个使用系统默认证书校验的 TrustManager
     */
    public static void useDefaultTrustManagers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // 获取 SSLContext 实例，用于设置 SSLSocketFactory
            SSLContext sc = SSLContext.getInstance("TLS");
            // 初始化 SSLContext，设置系统默认的 TrustManager
            sc.init(null, trustManagers, new SecureRandom());
            // 设置默认的 SSLSocketFactory，使得所有 HTTPS 请求都会使用这个 SSLSocketFactory
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captured once at class load, so later changes to the global default verifier do not reach
     * DEFAULT_HOSTNAME_VERIFIER.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * 使用系统默认规则校验主机名的 HostnameVerifier。
     */
    public static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 交由系统默认的主机名校验
            return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    };

    /**
     * 使用 GET 方法发送请求
     * @param urlString 请求地址
     * @return  响应结果
     */
    public  String httpGet(String urlString){
        // There are three outcomes: the joined body on HTTP 200, an empty string for any other
        // status, and the ErrorMessageMapper text if an exception is thrown.
        HttpURLConnection conn = null;
        // 读取输入流
        BufferedReader reader = null;
        //返回结果字符串
        StringBuilder result = new StringBuilder();

        try {
            URL url = new URL(urlString);
            // The protocol is upper-cased before comparing, so the match ignores case; only HTTPS
            // URLs get SslConfig's socket factory and hostname verifier.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setSSLSocketFactory(SslConfig.createSocketFactory());
                connection.setHostnameVerifier(new SslConfig.PlatformHostnameVerifier());
                conn = connection;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.addRequestProperty("AccessId", HeaderSignInterceptor.accessId);

            // The timestamp is in seconds, not milliseconds: integer division truncates, so
            // 1234567 ms becomes 1234.
            long timestamp = System.currentTimeMillis() / 1000;
            //生成请求签名
            String access = "bamen" + HeaderSignInterceptor.accessId + ":/taurus/api/common/init:" + timestamp;
            // The signature is the MD5 hex of (MD5 hex of access, followed by accessSecret), so
            // both the inner digest and the secret feed the outer hash.
            String accessSign = Md5Utils.md5Hex(Md5Utils.md5Hex(access) + HeaderSignInterceptor.accessSecret);
            conn.addRequestProperty("Access-Sign", accessSign);
            conn.addRequestProperty("Access-Timestamp", String.valueOf(timestamp));
            // The fallback order is the cached token first; if that is empty and a context exists,
            // the decoded stored token; whatever remains null becomes an empty string, so the
            // header is always added.
            String authorization = HeaderSignInterceptor.cachedAuthToken;
            if (TextUtils.isEmpty(authorization) && BMApi.mContext != null) {
                if (UserPrefs.getToken(BMApi.mContext) == null) {
                    authorization = "";
                } else {
                    authorization = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
                }
            }
            // This covers a null cached token when BMApi.mContext is null, and a null result from
            // decode.
            if (authorization == null) {
                authorization = "";
            }
            conn.addRequestProperty("Authorization", authorization);

            conn.setRequestMethod("GET");
            // 设置连接超时和读取超时时间
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);

            // 发送请求并获取响应结果
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // InputStreamReader without a charset uses the platform default, which is UTF-8 on
                // Android.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so a multi-line body is joined without
                    // newlines.
                    result.append(line);
                }
                System.out.println(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("milo_test", "getRequset: " + e.getLocalizedMessage());
            // Returning from catch still runs finally, so the reader and the connection are closed
            // on errors too.
            return ErrorMessageMapper.toErrorMessage(e);
        }finally {
            // 关闭资源
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result.toString();
    }

}
