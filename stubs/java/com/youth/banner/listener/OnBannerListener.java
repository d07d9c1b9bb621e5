// Stand-in for the banner library (com.youth.banner): a tap on a banner page, with its 0-based index in the images.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
