/*
 * Serializable holder for one configurable document: a title, an HTML body, a phone number and an
 * update time, all kept as plain Strings with no parsing.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 配置文档（客服电话、帮助中心等）
 */
public class FileCenter implements Serializable {
    private static final long serialVersionUID = 124483114390502086L;
    private String title;    //标题
    private String content;    //内容 html
    private String phone;    //客服电话
    /**
     * Kept as a String, so any date format passes through unchanged and nothing here parses or
     * checks it.
     */
    private String updateTime;    //时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
