// Stand-in for the Google Mobile Ads SDK's ad screen: a full-screen "Ad" placeholder with a
// "Close" button; tells the shown interstitial's listener when it opens and closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fixed placeholder stands where the SDK's activity draws the loaded ad.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(AdView.PLACEHOLDER_COLOR);

        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        text.setTextSize(32);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        setContentView(root);

        ad = InterstitialAd.showing;
        if (ad != null && ad.getAdListener() != null) {
            ad.getAdListener().b();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && ad != null) {
            if (InterstitialAd.showing == ad) {
                InterstitialAd.showing = null;
            }
            AdListener listener = ad.getAdListener();
            ad = null;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
