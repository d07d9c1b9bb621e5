/*
 * Serializable detail record for one merchant: its identity, logo and images, an HTML description,
 * a structured address, a contact phone and coordinates. The coordinates are boxed Double, so a
 * merchant with no location keeps them null, and unboxing them without a check throws a
 * NullPointerException. The address is split into province, city and detail parts with no combined
 * form, so any display text has to be put together from those three fields.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 商家详情
 */
public class MerchantInfo implements Serializable {
    private static final long serialVersionUID = -7081250326996079682L;
    private Integer id;    //商家id
    private String merchantName;    //商家名称
    private String merchantLogo;    //商家logo
    /**
     * A single String rather than a list; nothing here splits it.
     */
    private String merchantImages;    //商家图片，逗号分隔
    private String merchantDetail;    //商家简介 html
    private String province;    //省
    private String city;    //市
    private String detailAddress;    //详细地址
    private String contactsPhone;    //联系电话
    /**
     * Unboxing null into a double throws, so check for null before any distance or map
     * calculation.
     */
    private Double latitude;    //纬度
    /**
     * Read it together with latitude; a pair in which only one side is null cannot place the
     * merchant.
     */
    private Double longitude;    //经度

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

    public String getMerchantImages() {
        return merchantImages;
    }

    public void setMerchantImages(String merchantImages) {
        this.merchantImages = merchantImages;
    }

    public String getMerchantDetail() {
        return merchantDetail;
    }

    public void setMerchantDetail(String merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
