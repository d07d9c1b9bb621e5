/*
 * Serializable ledger entry for either of two currencies, holding a serial number, a description,
 * a signed amount, a currency code and a time.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 金币/金豆账单
 */
public class UserGoldRecord implements Serializable {
    private static final long serialVersionUID = -9035026923435870330L;
    private String recordNumber;    //流水号
    private String title;    //账单说明
    /**
     * Signed, so a sum over entries of one goldType gives the net change, for example 100 and -30
     * give 70; adding entries of both types in one sum mixes unlike units.
     */
    private long number;    //数量，收入为正 支出为负
    /**
     * An unset value reads as 0, which matches neither listed code.
     */
    private int goldType;    //1金币 2金豆
    private String createTime;    //时间

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public int getGoldType() {
        return goldType;
    }

    public void setGoldType(int goldType) {
        this.goldType = goldType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
