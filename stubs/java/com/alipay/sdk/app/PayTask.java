// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): there is no Alipay here, so a payment answers
// resultStatus "6001" (user cancelled), unless a test has called PayTask.setPaidForTest(true): then "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** 测试钩子：true 时 payV2 回答已支付（9000） */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "6001");
        result.put("memo", paidForTest ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
