/*
 * Serializable category entry that holds an Integer id, a name and an icon string. An int
 * imageDrable and a boolean cancle sit beside those fields on the same object, and every field has
 * a plain getter and setter.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 商家/商品分类
 */
public class MerchantGoodsClassification implements Serializable {
    private static final long serialVersionUID = 8148855654368810L;
    private Integer id;    //分类id
    private String name;    //名称
    private String image;    //图标
    /**
     * Zero when unset, since it is a primitive int; Android resource ids are never 0, so 0 can
     * mark that no local icon was given.
     */
    private int imageDrable;    //本地图标
    private boolean cancle;    //取消项（本地）

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageDrable() {
        return imageDrable;
    }

    public void setImageDrable(int imageDrable) {
        this.imageDrable = imageDrable;
    }

    public boolean isCancle() {
        return cancle;
    }

    public void setCancle(boolean cancle) {
        this.cancle = cancle;
    }
}
