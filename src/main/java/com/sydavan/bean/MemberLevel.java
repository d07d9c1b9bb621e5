/*
 * Serializable description of one membership tier: a marker for the current tier, a name, an icon
 * and the energy that tier requires.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 会员等级
 */
public class MemberLevel implements Serializable {
    private static final long serialVersionUID = -4743600621919804144L;
    /**
     * Stored as an int flag, not a boolean, so any value other than 1, including the default 0,
     * reads as not current.
     */
    private int isNow;    //1为当前等级
    private String levelName;    //等级名称
    private String levelImage;    //等级图标
    private long energy;    //所需能量值

    public int getIsNow() {
        return isNow;
    }

    public void setIsNow(int isNow) {
        this.isNow = isNow;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public void setLevelImage(String levelImage) {
        this.levelImage = levelImage;
    }

    public long getEnergy() {
        return energy;
    }

    public void setEnergy(long energy) {
        this.energy = energy;
    }
}
