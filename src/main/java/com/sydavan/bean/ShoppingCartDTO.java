/*
 * Serializable group of cart items that belong to one merchant, holding the merchant id, name and
 * logo, the list of GoodsInfoDTO lines and a checked flag for the whole group. The group flag and
 * each item's own checked flag are separate fields and nothing here keeps them in step, so
 * checking every item does not set the group flag by itself.
 */
package com.sydavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（按商家分组）
 */
public class ShoppingCartDTO implements Serializable {
    private static final long serialVersionUID = 2798167615145849551L;
    private Integer merchantId;    //商家id
    private String merchantName;    //商家名称
    private String merchantLogo;    //商家logo
    /**
     * Stored and returned as the same reference, so edits to the returned list change this group
     * directly.
     */
    private List<GoodsInfoDTO> goodsInfoList;    //商品列表
    private boolean checked;    //是否选中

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

    public List<GoodsInfoDTO> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfoDTO> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
