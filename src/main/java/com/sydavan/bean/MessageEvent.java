/*
 * Event carrying a single int type that is set in the constructor and has no setter.
 */
package com.sydavan.bean;

/**
 * 首页切换tab 0任务 1商城
 */
public class MessageEvent {
    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
