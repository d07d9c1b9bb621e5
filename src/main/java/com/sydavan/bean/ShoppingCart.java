/*
 * Serializable class with no fields besides its serialVersionUID.
 */
package com.sydavan.bean;

import java.io.Serializable;

/**
 * 购物车（旧版本地购物车）
 */
public class ShoppingCart implements Serializable {
    private static final long serialVersionUID = 6797989494245254379L;
}
