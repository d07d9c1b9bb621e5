/*
 * Empty Serializable class that holds only a fixed serialVersionUID and no fields.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 2218354962673180915L;
}
