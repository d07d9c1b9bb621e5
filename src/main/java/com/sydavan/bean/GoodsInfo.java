/*
 * Serializable record of one goods item together with the merchant that sells it. Price, stock and
 * sales are primitives, so an absent value reads as zero, while the two ids are Integer and can
 * stay null. Every field has a plain getter and setter with no checks between them, so stock and
 * sales are not kept consistent with each other here.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 商品信息
 */
public class GoodsInfo implements Serializable {
    private static final long serialVersionUID = -2903803277992455235L;
    private Integer id;    //商品id
    private String goodsName;    //商品名称
    /**
     * One String holds every image reference; nothing here splits it, so callers must split it on
     * the separator and handle null.
     */
    private String goodsImages;    //商品图片，逗号分隔
    /**
     * A long in whole units, not a decimal, so no fractional price can be stored and sums stay
     * exact.
     */
    private long goodsPrice;    //价格（金豆）
    /**
     * Defaults to 0 when never set, and the setter accepts any int.
     */
    private int goodsStock;    //库存
    private long goodsSales;    //销量
    private String goodsDetail;    //商品详情 html
    /**
     * Integer, so it stays null when no merchant was set, unlike the primitive fields.
     */
    private Integer merchantId;    //商家id
    private String merchantName;    //商家名称
    private String merchantLogo;    //商家logo
    private String merchantPhone;    //商家电话

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(String goodsImages) {
        this.goodsImages = goodsImages;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public long getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(long goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }
}
