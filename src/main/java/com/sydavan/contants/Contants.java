package com.sydavan.contants;

import okhttp3.MediaType;

/**
 * 常量
 */
public class Contants {
    //上传图片类型
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
}
