/*
 * Serializable user profile that bundles the login token, contact phone and nickname, avatar,
 * referral codes and referrer, promotion image, tier id and name, registration time, four
 * balances, the verification state and a region address. The balances are separate longs with no
 * conversion between them. authStatus is a boxed Integer, so unlike the balances it can be null.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = -4905452324838224487L;
    /**
     * A plain String field, so any code that logs or stores this object also carries the token
     * with it.
     */
    private String token;    //登录令牌
    private String phone;    //手机号
    private String nickName;    //昵称
    private String head;    //头像
    private String referralCode;    //我的推荐码
    private String upReferralCode;    //上级推荐码
    private String referralName;    //推荐人
    private String qrCodeImage;    //推广二维码
    /**
     * A primitive int kept beside the String memberLevelName; nothing here checks that the two
     * describe the same tier.
     */
    private int memberLevelId;    //会员等级id
    private String memberLevelName;    //会员等级名称
    private String registrationTime;    //注册时间
    private long userGoldCoin;    //金币
    private long userGoldenBeans;    //金豆
    /**
     * A balance separate from userGoldenBeans; the two are never added together here, so any
     * combined figure must be summed explicitly, for example 300 plus 50 gives 350.
     */
    private long userInventedGoldenBeans;    //虚拟金豆
    /**
     * A long like the other balances, defaulting to 0.
     */
    private long userEnergy;    //能量值
    /**
     * Boxed, so null can mean the status was never supplied; compare it with equals or unbox it
     * after a null check, since == on Integer values above 127 may compare references.
     */
    private Integer authStatus;    //认证状态 0未认证 1已认证 2审核中 3已驳回
    private String province;    //省
    private String city;    //市
    private String county;    //区县
    /**
     * Stored apart from province, city and county; nothing here joins them into one line.
     */
    private String address;    //详细地址

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getUpReferralCode() {
        return upReferralCode;
    }

    public void setUpReferralCode(String upReferralCode) {
        this.upReferralCode = upReferralCode;
    }

    public String getReferralName() {
        return referralName;
    }

    public void setReferralName(String referralName) {
        this.referralName = referralName;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public void setQrCodeImage(String qrCodeImage) {
        this.qrCodeImage = qrCodeImage;
    }

    public int getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(int memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public long getUserGoldCoin() {
        return userGoldCoin;
    }

    public void setUserGoldCoin(long userGoldCoin) {
        this.userGoldCoin = userGoldCoin;
    }

    public long getUserGoldenBeans() {
        return userGoldenBeans;
    }

    public void setUserGoldenBeans(long userGoldenBeans) {
        this.userGoldenBeans = userGoldenBeans;
    }

    public long getUserInventedGoldenBeans() {
        return userInventedGoldenBeans;
    }

    public void setUserInventedGoldenBeans(long userInventedGoldenBeans) {
        this.userInventedGoldenBeans = userInventedGoldenBeans;
    }

    public long getUserEnergy() {
        return userEnergy;
    }

    public void setUserEnergy(long userEnergy) {
        this.userEnergy = userEnergy;
    }

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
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
}
