// Stand-in for Google Play's in-app billing service: answers unpaid. Nothing is owned unless a
// test calls setOwned, and no purchase can be completed here (buy requests are "user canceled").
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class InAppBillingService extends Service {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final String TYPE_INAPP = "inapp";

    private static final Set<String> owned = new LinkedHashSet<>();

    public static void setOwned(String sku) {
        synchronized (owned) {
            owned.add(sku);
        }
    }

    public static void reset() {
        synchronized (owned) {
            owned.clear();
        }
    }

    private static boolean isOwned(String sku) {
        synchronized (owned) {
            return owned.contains(sku);
        }
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return TYPE_INAPP.equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Bundle result = new Bundle();
            // Play answers OK with a BUY_INTENT for an item not yet owned, but this never gives a
            // buy intent and reports user canceled.
            result.putInt("RESPONSE_CODE", isOwned(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED);
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            if (TYPE_INAPP.equals(type)) {
                synchronized (owned) {
                    skus.addAll(owned);
                }
                for (String sku : skus) {
                    data.add(purchaseJson(packageName, sku));
                    // Each signature is an empty string here, where Play signs each purchase's
                    // data.
                    signatures.add("");
                }
            }
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static String purchaseJson(String packageName, String sku) {
        try {
            return new JSONObject()
                    .put("orderId", "GPA.stand-in." + sku)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", "")
                    .put("purchaseToken", "stand-in-token." + sku)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
