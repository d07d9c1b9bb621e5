/*
 * Serializable result of an update check: an int flag for whether a newer build exists and a
 * download address, stored without any checks.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 版本更新
 */
public class UpdteEntiy implements Serializable {
    private static final long serialVersionUID = -5241640560258723642L;
    private int isNew;    //1有新版本
    private String downUrl;    //下载地址

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
