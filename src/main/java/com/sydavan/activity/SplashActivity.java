/*
 * Shows the splash layout, waits about two seconds on a background thread, then checks a fixed set
 * of runtime permissions on the main thread. When CheckPermission.permissionSet returns true for
 * that set, PermissionActivity is started for a result with request code 2001; otherwise the
 * splash goes straight to MainActivity. onActivityResult closes the splash when the permissions
 * are denied and goes on to MainActivity when they are granted, so jumpActivity is reached from
 * both paths.
 */
package com.sydavan.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sydavan.R;
import com.sydavan.utils.CheckPermission;
import com.sydavan.utils.PreferencesUtils;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carries the delayed message from the worker thread into handleMessage, so intdata runs here
     * rather than on the sleeping thread; only a message with arg1 of 101 starts the permission
     * check.
     */
    Handler mhander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 101) {
                intdata();
            }
        }
    };

    @Override
    protected void setStatusBar() {

    }
    @Override
    protected void init() {


        // The two-second sleep runs on its own thread, so init returns at once and the splash
        // layout can be drawn while the wait runs.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {

                    Thread.sleep(2000);
                    Message message = new Message();
                    message.arg1 = 101;
                    mhander.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * The same array goes to both the permission check and PermissionActivity, so both work on an
     * identical list.
     */
    static final String[] PERMISSION = new String[]{//权限组
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,

            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,

    };


    private void intdata() {
        if (new CheckPermission(this).permissionSet(PERMISSION)) {
            PermissionActivity.startActivityForResult(SplashActivity.this, 2001, PERMISSION);
        } else {
            jumpActivity();
        }
    }

    /**
     * finish() after starting MainActivity takes the splash off the back stack, so Back from the
     * main screen does not return here.
     */
    private void jumpActivity()  {

        PreferencesUtils.getBoolean(this, "isFirst", true);

            startActivity(new Intent(this, MainActivity.class),true);
            finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 from intdata is handled, and a result that is neither the denied
        // nor the granted code leaves the splash open.
        if (requestCode == 2001) {
            if (resultCode == PermissionActivity.PERMISSIONS_DENIED) {
                finish();
            } else if (resultCode == PermissionActivity.PERMISSIONS_GRANTED) {
                jumpActivity();
            }
        }
    }

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_splash;
    }
    }
