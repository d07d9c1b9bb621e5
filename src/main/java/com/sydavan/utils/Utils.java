/*
 * Holds getTime, a date-string to epoch-milliseconds converter built on SimpleDateFormat.
 */
package com.sydavan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 按 pattern 解析日期，返回毫秒时间戳字符串；解析失败时原样返回
     */
    public static String getTime(String date, String pattern) {
        try {
            // Parsed in the device's default time zone. Locale.CHINA only affects month and
            // weekday names.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return date;
        }
    }
}
