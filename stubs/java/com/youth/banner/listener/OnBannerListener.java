// Stand-in for the com.youth.banner library, which no registry serves here: told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
