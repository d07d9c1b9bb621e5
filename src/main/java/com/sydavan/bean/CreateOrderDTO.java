/*
 * Serializable holder for one order line that names the goods, the quantity and the merchant by
 * their ids. Each field is an Integer with a plain getter and setter, and nothing checks the
 * values.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 下单商品
 */
public class CreateOrderDTO implements Serializable {
    /**
     * Fixed version id; changing it makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6048001726430044077L;
    private Integer goodsId;    //商品id
    private Integer goodsNum;    //数量
    private Integer merchantId;    //商家id

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }
}
