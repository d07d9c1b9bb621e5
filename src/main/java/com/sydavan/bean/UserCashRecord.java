/*
 * Serializable withdrawal record: a serial number, the request time, the amount received and the
 * coins spent, a payout channel code, and account details. The account fields for several channels
 * sit side by side, and nothing here ties any of them to payType. Money and coin amounts are
 * separate longs, so no rate between them is stored here.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 提现记录
 */
public class UserCashRecord implements Serializable {
    private static final long serialVersionUID = 5671559776907033474L;
    private String recordNumber;    //流水号
    private String createTime;    //申请时间
    private long money;    //到账金额
    /**
     * An int code; the unset value 0 and any value other than the two listed ones match no
     * channel.
     */
    private int payType;    //1支付宝 3银行卡
    private long number;    //提现金币
    private String accountNumber;    //账号
    private String accountUserName;    //户名
    private String accountQrcode;    //收款码
    /**
     * The bank fields sit beside the other account fields; nothing here requires them when payType
     * is 3.
     */
    private String accountBankName;    //开户行
    private String accountBankAddress;    //开户行地址

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountUserName() {
        return accountUserName;
    }

    public void setAccountUserName(String accountUserName) {
        this.accountUserName = accountUserName;
    }

    public String getAccountQrcode() {
        return accountQrcode;
    }

    public void setAccountQrcode(String accountQrcode) {
        this.accountQrcode = accountQrcode;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountBankAddress() {
        return accountBankAddress;
    }

    public void setAccountBankAddress(String accountBankAddress) {
        this.accountBankAddress = accountBankAddress;
    }
}
