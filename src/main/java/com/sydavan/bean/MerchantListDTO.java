/*
 * Serializable, lighter view of a merchant for one list row, holding its id, name, logo, address
 * and a distance figure.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 商家列表项
 */
public class MerchantListDTO implements Serializable {
    private static final long serialVersionUID = -6713432612493114456L;
    /**
     * Integer, so a row with no id keeps null rather than 0.
     */
    private Integer id;    //商家id
    private String merchantName;    //商家名称
    private String merchantLogo;    //商家logo
    private String detailAddress;    //详细地址
    /**
     * A primitive double, so when no distance is supplied it stays 0.0 and cannot be told apart
     * from a true zero distance; no rounding or unit formatting is done here.
     */
    private double distance;    //距离（公里）

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
