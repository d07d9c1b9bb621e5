/*
 * Adds only a constructor to GridLayoutManager, which with these arguments lays out vertically in
 * spanCount columns.
 */
package com.sydavan.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器：RecyclerView 为 wrap_content 时测量全部行（自动测量），可放在 ScrollView 中
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
