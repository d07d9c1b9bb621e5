/*
 * Matches MOBILE against the whole string: 13812345678 passes, 12812345678 fails on its second
 * digit, and null returns false.
 */
package com.sydavan.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
