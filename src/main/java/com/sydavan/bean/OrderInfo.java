/*
 * Serializable order record that combines a status code, the order number and total, a timestamp
 * for each stage, a closing reason, a remark, the merchant phone and express shipping details,
 * plus a nested OrderInfoDTO for the address and goods. Status is a bare int code, and the stage
 * timestamps are plain Strings that stay null when never set. getInfo returns the stored object
 * itself rather than a copy, so changes made through it show up in this order.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = -5959176640149679876L;
    private Integer id;    //订单id
    /**
     * A primitive int, so an unset status reads as 0, which matches none of the listed codes; a
     * switch on it needs a default branch.
     */
    private int status;    //状态 1待支付 2已支付 3已发货 4已完成 5已关闭 6已取消
    private String orderNum;    //订单号
    /**
     * A long with no fractional part; nothing here recomputes it from the goods inside info.
     */
    private long totalPrice;    //总价
    private String createTime;    //下单时间
    private String payTime;    //支付时间
    private String sendTime;    //发货时间
    private String finishTime;    //完成时间
    private String reson;    //关闭原因
    private String remark;    //备注
    private String contactsPhone;    //商家电话
    private String expressCompay;    //快递公司
    /**
     * Separate from expressCompay, so the code and the company can each be set on their own.
     */
    private String expressCompayNumber;    //快递公司编码
    private String expressNum;    //快递单号
    /**
     * A nested object, not flattened fields, so it is null until set and must be checked before
     * the address or goods are read from it.
     */
    private OrderInfoDTO info;    //地址和商品

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getExpressCompay() {
        return expressCompay;
    }

    public void setExpressCompay(String expressCompay) {
        this.expressCompay = expressCompay;
    }

    public String getExpressCompayNumber() {
        return expressCompayNumber;
    }

    public void setExpressCompayNumber(String expressCompayNumber) {
        this.expressCompayNumber = expressCompayNumber;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public OrderInfoDTO getInfo() {
        return info;
    }

    public void setInfo(OrderInfoDTO info) {
        this.info = info;
    }
}
