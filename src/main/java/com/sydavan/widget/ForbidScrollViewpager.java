/*
 * Both touch methods return false, so swipes are neither taken from children nor handled by the
 * pager, and pages change only in code. Child views still receive their touches.
 */
package com.sydavan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止左右滑动的 ViewPager，只能通过 setCurrentItem 切换
 */
public class ForbidScrollViewpager extends ViewPager {

    public ForbidScrollViewpager(Context context) {
        super(context);
    }

    public ForbidScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
