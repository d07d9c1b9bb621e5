/*
 * Swapping the operands of String.compareTo reverses the natural order: when t1 is earlier, the
 * result is positive and t1 is placed after t2.
 */
package com.sydavan.utils;

import com.sydavan.bean.Traces;

import java.util.Comparator;

/**
 * 物流轨迹按时间倒序（最新在前）；AcceptTime 格式 yyyy-MM-dd HH:mm:ss，字符串顺序即时间顺序
 */
public class ComparatorDate implements Comparator<Traces> {

    @Override
    public int compare(Traces t1, Traces t2) {
        return t2.getAcceptTime().compareTo(t1.getAcceptTime());
    }
}
