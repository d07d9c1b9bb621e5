/*
 * Only stores the Context it is given and has no other behaviour.
 */
package com.sydavan.utils;

import android.content.Context;

/**
 * 本地购物车数据提供类（旧代码遗留，只剩构造）
 */
public class CartShopProvider {

    private Context mContext;

    public CartShopProvider(Context context) {
        this.mContext = context;
    }
}
