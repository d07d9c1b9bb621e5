// Stand-in for the Umeng share SDK (com.umeng.socialize): there is no share platform here, so open() shares nothing
// and says so: a toast for the user and onError for the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public void open() {
        Toast.makeText(activity, "分享功能在此不可用", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onError(displayList.length > 0 ? displayList[0] : null,
                    new UnsupportedOperationException("分享功能在此不可用"));
        }
    }
}
