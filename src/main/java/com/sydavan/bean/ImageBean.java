/*
 * Unlike the Serializable classes here, it holds an android.net.Uri and implements no interface;
 * both fields come from the constructor and can be changed later through the setters.
 */
package com.sydavan.bean;

import android.net.Uri;

/**
 * 选择图片列表项，detele为true时是添加图片的占位项
 */
public class ImageBean {
    private boolean detele;    //是否为占位项
    private Uri uri;    //图片地址

    public ImageBean(boolean detele, Uri uri) {
        this.detele = detele;
        this.uri = uri;
    }

    public boolean isDetele() {
        return detele;
    }

    public void setDetele(boolean detele) {
        this.detele = detele;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
