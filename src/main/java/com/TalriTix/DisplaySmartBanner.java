package com.TalriTix;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Sizes a screen's ad footer to the height a smart banner takes on this screen: 32dp up to 400dp
 * of screen height, 50dp up to 720dp, 90dp above.
 */
public class DisplaySmartBanner {

    Activity activity;
    RelativeLayout footer;

    public DisplaySmartBanner(Activity activity, RelativeLayout footer) {
        this.activity = activity;
        this.footer = footer;
    }

    public void setLayoutForSmartBanner() {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
        int bannerHeightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
        ViewGroup.LayoutParams layoutParams = footer.getLayoutParams();
        layoutParams.height = Math.round(bannerHeightDp * displayMetrics.density);
        footer.setLayoutParams(layoutParams);
    }
}
