/*
 * Serializable duration option giving a number of days and its coin cost, plus a boolean cancle
 * that defaults to false.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 发布任务时长配置
 */
public class TaskConfig implements Serializable {
    private static final long serialVersionUID = -5465752823601271150L;
    /**
     * Both day and gold are primitive longs, so a missing value reads as 0 rather than null.
     */
    private long day;    //天数
    private long gold;    //所需金币
    private boolean cancle;    //取消项（本地）

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public boolean isCancle() {
        return cancle;
    }

    public void setCancle(boolean cancle) {
        this.cancle = cancle;
    }
}
