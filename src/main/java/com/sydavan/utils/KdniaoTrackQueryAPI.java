/*
 * Queries the tracking data for one shipment. getOrderTracesByJson builds the request JSON, signs
 * it with md5 and the app key, posts it as a form and returns the response body as text.
 */
package com.sydavan.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 快递鸟即时查询（RequestType 1002），阻塞调用，须在子线程执行
 */
public class KdniaoTrackQueryAPI {

    // 快递鸟商户 ID 与 AppKey（测试值）
    private static final String EBusinessID = "1000001";
    private static final String AppKey = "sydavan-test-appkey";
    private static final String ReqURL = "https://api.kdniao.com/Ebusiness/EbusinessOrderHandle.aspx";

    /**
     * @param expCode 快递公司编码 ShipperCode
     * @param expNo   物流单号 LogisticCode
     * @return 快递鸟返回的 JSON
     */
    public String getOrderTracesByJson(String expCode, String expNo) throws Exception {
        String requestData = "{'OrderCode':'','ShipperCode':'" + expCode + "','LogisticCode':'" + expNo + "'}";
        // The sign is the Base64 of the 32-character lowercase hex text of MD5(requestData +
        // AppKey), not of the raw digest. NO_WRAP keeps it on one line.
        String dataSign = Base64.encodeToString(md5(requestData + AppKey).getBytes("UTF-8"), Base64.NO_WRAP);
        // RequestData and DataSign are URL-encoded because they contain characters such as quotes,
        // +, / or =, which would break the form body.
        String body = "RequestData=" + URLEncoder.encode(requestData, "UTF-8")
                + "&EBusinessID=" + EBusinessID
                + "&RequestType=1002"
                + "&DataSign=" + URLEncoder.encode(dataSign, "UTF-8")
                + "&DataType=2";

        HttpURLConnection conn = (HttpURLConnection) new URL(ReqURL).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();

        // The body is written and closed first. getInputStream then completes the exchange and
        // throws an IOException on an error status.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            result.write(buf, 0, len);
        }
        in.close();
        conn.disconnect();
        // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
        // reads stays intact.
        return result.toString("UTF-8");
    }

    /**
     * MD5，小写十六进制
     */
    private String md5(String str) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking gives the unsigned value, so each byte becomes exactly two hex digits; for
            // example, -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
