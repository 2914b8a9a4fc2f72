// Stand-in for Alipay's app-payment SDK class com.alipay.sdk.app.PayTask (a billing library).
// It pays nothing: payV2 always answers "not paid" (resultStatus 6001, the user left the
// cashier) unless a test itself has called setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocking like the real call; keys resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = resultStatus;
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** For tests only: the status every later payV2 answers ("9000" = paid, "6001" = not paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}
