/*
 * Serializable energy change entry: a signed long amount, a description and a time String.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 能量记录
 */
public class UserEnergyRecord implements Serializable {
    private static final long serialVersionUID = -8031349553390894490L;
    /**
     * The sign carries the direction, so summing entries gives the net change, for example +20 and
     * -5 give +15.
     */
    private long energy;    //能量值，增加为正 减少为负
    private String title;    //说明
    private String createTime;    //时间

    public long getEnergy() {
        return energy;
    }

    public void setEnergy(long energy) {
        this.energy = energy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
