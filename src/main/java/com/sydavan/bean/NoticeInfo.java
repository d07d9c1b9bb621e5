/*
 * Serializable notice with a title, an update time and HTML content, all plain Strings with
 * getters and setters.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 消息/公告
 */
public class NoticeInfo implements Serializable {
    private static final long serialVersionUID = 8598027553633983681L;
    private String title;    //标题
    private String updateTime;    //时间
    /**
     * Holds raw HTML markup; nothing here strips or escapes it, so whatever renders it must treat
     * it as HTML.
     */
    private String content;    //内容 html

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
