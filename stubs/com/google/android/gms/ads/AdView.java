// Stand-in for the Google Mobile Ads SDK's banner view: a load answers later on the main looper,
// showing a plain "Ad" placeholder when online, or failing with a network error when offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    static final int PLACEHOLDER_COLOR = Color.rgb(0xEE, 0xEE, 0xEE);

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing is checked here, whereas the SDK throws IllegalStateException when the ad size or
     * unit id is unset.
     */
    public void loadAd(AdRequest request) {
        // The unit id and the request are ignored, and only connectivity decides the outcome.
        MobileAds.postToMain(() -> {
            if (MobileAds.isOnline(getContext())) {
                showPlaceholder();
                if (adListener != null) {
                    adListener.a();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(PLACEHOLDER_COLOR);
        LayoutParams params;
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            params = new LayoutParams(Math.round(adSize.getWidth() * density),
                    Math.round(adSize.getHeight() * density), Gravity.CENTER);
        } else {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        addView(text, params);
    }
}
