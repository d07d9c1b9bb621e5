/*
 * Adds only the two constructors to the support library FragmentTabHost, so all tab behaviour is
 * inherited.
 */
package com.sydavan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航的 TabHost（布局中 id 为 @android:id/tabhost）
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
