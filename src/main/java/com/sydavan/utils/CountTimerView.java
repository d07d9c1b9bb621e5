/*
 * Disables the TextView at construction. Once start is called, it counts 60 seconds down on the
 * view, then restores the view's text and enables it again.
 */
package com.sydavan.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：60 秒内不可点，显示剩余秒数，结束后恢复
 */
public class CountTimerView extends CountDownTimer {

    private final TextView mView;
    private final CharSequence mText;

    public CountTimerView(TextView view) {
        super(60 * 1000, 1000);
        mView = view;
        mText = view.getText();
        mView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms left shows "4s".
        mView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mView.setText(mText);
        mView.setEnabled(true);
    }
}
