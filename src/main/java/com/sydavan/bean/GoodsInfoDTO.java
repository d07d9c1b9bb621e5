/*
 * Serializable line item for a cart or an order: a goods reference with its unit price, quantity,
 * image and a selection flag. No line total is stored; one would be goodsPrice times goodsNum, for
 * example a price of 150 and a quantity of 2 give 300, which fits easily in a long.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 购物车/订单中的商品
 */
public class GoodsInfoDTO implements Serializable {
    private static final long serialVersionUID = -4024258381824087127L;
    private Integer goodsId;    //商品id
    private String goodsName;    //商品名称
    private long goodsPrice;    //单价
    /**
     * An int that defaults to 0, so an item whose quantity was never set gives a line total of 0.
     */
    private int goodsNum;    //数量
    private String goodsImage;    //商品图片，逗号分隔
    /**
     * A plain boolean that defaults to false, so a new item starts out unselected.
     */
    private boolean checked;    //是否选中（本地）

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
