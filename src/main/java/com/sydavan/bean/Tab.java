/*
 * Entry pairing a page class with int resource ids for its title and icon; all three values are
 * fixed by the constructor and have no setters.
 */
package com.sydavan.bean;

/**
 * 底部导航
 */
public class Tab {
    private Class<?> fragment;    //页面
    private int title;    //标题（字符串资源）
    private int icon;    //图标（drawable资源）

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
