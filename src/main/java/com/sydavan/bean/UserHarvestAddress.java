/*
 * Serializable delivery address holding a numeric id, the recipient's name and phone, the region
 * split into province, city and county, an area string, a detail line and a default marker. The id
 * and the default marker are primitive ints, so a newly built instance has id 0 and isDefault 0.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserHarvestAddress implements Serializable {
    private static final long serialVersionUID = -6453319691958198366L;
    private int id;    //地址id
    private String consignee;    //收货人
    private String phone;    //电话
    private String province;    //省
    private String city;    //市
    private String county;    //区县
    /**
     * Kept beside the separate province, city and county fields; nothing here keeps it in sync
     * with them.
     */
    private String address;    //所在地区
    private String addressDetail;    //详细地址
    /**
     * An int flag rather than a boolean; values other than 1 count as not default, and nothing
     * here stops several addresses from holding 1.
     */
    private int isDefault;    //1默认地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
