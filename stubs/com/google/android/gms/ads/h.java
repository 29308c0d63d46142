// Stand-in for the Google Mobile Ads SDK's second initialize entry point: hands on to MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    private h() {
    }

    public static void a(Context context, String appId) {
        MobileAds.a(context, appId);
    }
}
