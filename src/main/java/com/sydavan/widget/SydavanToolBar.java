/*
 * A Toolbar that draws its own centred title and a right button, and closes its activity from the
 * navigation button. The constructor builds these child views and sets a theme background and a
 * white back arrow when none were given. onAttachedToWindow removes the arrow when the bar sits
 * inside a fragment's view. setTitle writes to the custom title view, and the right button shows
 * either text or an icon, with an optional red dot.
 */
package com.sydavan.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.R;

/**
 * 标题栏：居中标题、右侧按钮（文字或图标）及未读红点、左侧返回键（关闭当前页面）。
 * 布局未设背景时用主题色 colorPrimary；放在 Fragment 页面（底部 Tab）中时不显示返回键。
 */
public class SydavanToolBar extends Toolbar {

    // 不设初始值：父类构造中会调用 setTitle
    private CharSequence mTitle;
    private TextView mTitleView;
    private FrameLayout mRightButton;
    private TextView mRightText;
    private ImageView mRightIcon;
    private View mUnReadDot;

    public SydavanToolBar(Context context) {
        this(context, null);
    }

    public SydavanToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public SydavanToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a toolbar without a background from its layout or style gets colorPrimary.
        // Resolving with true follows references through to the final colour.
        if (getBackground() == null) {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
                setBackgroundColor(value.data);
            }
        }
        // The sizes below are dp times density. At density 2, for example, the padding becomes 16,
        // 8, 32 and 8 px, the icon 48 px and the dot 16 px.
        float density = getResources().getDisplayMetrics().density;

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        mTitleView.setText(mTitle);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightButton = new FrameLayout(context);
        mRightButton.setPadding((int) (8 * density), (int) (4 * density), (int) (16 * density), (int) (4 * density));
        // The right button stays hidden until setRightButtonText or setRightButtonIcon is called,
        // and the text and icon inside it are shown one at a time.
        mRightButton.setVisibility(GONE);
        mRightText = new TextView(context);
        mRightText.setTextColor(Color.WHITE);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightText.setVisibility(GONE);
        mRightButton.addView(mRightText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        int iconSize = (int) (24 * density);
        mRightButton.addView(mRightIcon, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        mUnReadDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mUnReadDot.setBackgroundDrawable(dot);
        mUnReadDot.setVisibility(GONE);
        int dotSize = (int) (8 * density);
        mRightButton.addView(mUnReadDot, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        if (getNavigationIcon() == null) {
            // Added only when the style or layout gave no navigation icon. mutate gives this
            // drawable its own state, so the white filter does not tint other users of the same
            // resource.
            Drawable back = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material).mutate();
            back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            setNavigationIcon(back);
        }
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity found through getActivity, and does nothing when
                // no activity backs the context.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 底部 Tab 的 Fragment 页面没有上一级，不显示返回键
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                View root = fragment.getView();
                // Walks up from the toolbar through its parents. Reaching a fragment's root view
                // means the bar is inside that fragment, and the back arrow is then removed.
                for (View v = this; root != null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v == root) {
                        setNavigationIcon(null);
                        return;
                    }
                }
            }
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears; an application context or any
        // other non-Activity end returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is not called, so Toolbar's own title view is never used and the text
        // appears only in the centred mTitleView.
        mTitle = title;
        // mTitleView is still null while Toolbar's constructor calls setTitle. The title is then
        // only stored, and the constructor applies it once it creates the view.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setRightButtonText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightIcon.setVisibility(GONE);
        mRightButton.setVisibility(VISIBLE);
    }

    public void setRightButtonIcon(int resId) {
        setRightButtonIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setRightButtonIcon(Drawable icon) {
        mRightIcon.setImageDrawable(icon);
        mRightIcon.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);
        mRightButton.setVisibility(VISIBLE);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        // The listener sits on the whole padded FrameLayout, so taps near the text or icon count
        // too.
        mRightButton.setOnClickListener(listener);
    }

    /**
     * 右侧按钮上的未读红点
     */
    public void setUnReadIsShow(boolean show) {
        // The dot is inside the right button, so it is visible only after a right text or icon has
        // made that button visible.
        mUnReadDot.setVisibility(show ? VISIBLE : GONE);
    }
}
