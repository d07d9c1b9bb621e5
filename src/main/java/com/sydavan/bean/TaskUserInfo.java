/*
 * Serializable record of one person who took on a task, joining that person's name, avatar and
 * tier with the task's progress, review outcome, proof, rewards, location and length. Each field
 * is a String or a primitive. Times, the generation label and the proof images are kept as raw
 * Strings with no parsing, and status is a bare int code. Coin and bean rewards are separate
 * longs, so one record can carry either kind of reward or both.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 任务领取人
 */
public class TaskUserInfo implements Serializable {
    private static final long serialVersionUID = 9142811268824986860L;
    private String acceptUserName;    //领取人
    private String acceptUserHead;    //领取人头像
    private String acceptUserMemberLevel;    //领取人等级
    private String level;    //一代/二代
    /**
     * Two codes, 0 and 1, share one meaning, so any check for an unfinished task must test both;
     * the primitive default 0 also falls into that group.
     */
    private int status;    //状态 0/1进行中 2已驳回 3已完成 4已放弃 5已超时
    private String acceptTime;    //领取时间
    /**
     * Only a String; together with acceptTime and operationTime it gives three stage times that
     * are never compared or ordered here.
     */
    private String sumbitTime;    //提交时间
    private String operationTime;    //审核时间
    /**
     * Goes with status 2; nothing here clears it when status changes.
     */
    private String reason;    //驳回原因
    private String taskRemark;    //凭证说明
    /**
     * One String for all proof images; nothing here splits it, so callers must split it themselves
     * and handle null.
     */
    private String taskImage;    //凭证图片，逗号分隔
    private String theme;    //任务主题
    /**
     * Separate from goldBeans, so a task can reward in either unit; each one defaults to 0 when
     * absent.
     */
    private long goldCoin;    //奖励金币
    private long goldBeans;    //奖励金豆
    private String taskProvince;    //省
    private String taskCity;    //市
    /**
     * A primitive long, so it reads as 0 when absent.
     */
    private long day;    //任务天数

    public String getAcceptUserName() {
        return acceptUserName;
    }

    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }

    public String getAcceptUserHead() {
        return acceptUserHead;
    }

    public void setAcceptUserHead(String acceptUserHead) {
        this.acceptUserHead = acceptUserHead;
    }

    public String getAcceptUserMemberLevel() {
        return acceptUserMemberLevel;
    }

    public void setAcceptUserMemberLevel(String acceptUserMemberLevel) {
        this.acceptUserMemberLevel = acceptUserMemberLevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getSumbitTime() {
        return sumbitTime;
    }

    public void setSumbitTime(String sumbitTime) {
        this.sumbitTime = sumbitTime;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public long getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(long goldCoin) {
        this.goldCoin = goldCoin;
    }

    public long getGoldBeans() {
        return goldBeans;
    }

    public void setGoldBeans(long goldBeans) {
        this.goldBeans = goldBeans;
    }

    public String getTaskProvince() {
        return taskProvince;
    }

    public void setTaskProvince(String taskProvince) {
        this.taskProvince = taskProvince;
    }

    public String getTaskCity() {
        return taskCity;
    }

    public void setTaskCity(String taskCity) {
        this.taskCity = taskCity;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }
}
