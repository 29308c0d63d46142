/*
 * Drives the purchase of one remove-ads item and records whether it is owned in the boolean
 * preference "iS_REMOVE_AD". startSetup must run first: it creates the BillingHelper and, once
 * setup succeeds, queries inventory. startPurchase then launches the purchase flow on the UI
 * thread. Both the inventory and purchase listeners write the same preference, and each returns
 * early while iabHelper is null.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;

public
class RemoveAdsBilling {

    private final String tag = RemoveAdsBilling.class.getSimpleName();

    private final String removeAdsSku = "com.cyneren.wastickerapps.love.stickers.app.noads";

    private final int requestCode = 10111;

    private Activity activity;
    private Boolean adsRemoved = false;
    private BillingHelper iabHelper;
    private String payload = "ANY_PAYLOAD_STRING";
    /**
     * After a successful query, ownership depends only on whether the inventory holds a purchase
     * for removeAdsSku; a failed query leaves the stored preference unchanged.
     */
    private BillingHelper.QueryInventoryFinishedListener queryInventoryListener = new BillingHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(tag, "Query inventory finished.");
            if (iabHelper == null) return;

            if (result.isFailure()) {
                return;
            }

            Log.d(tag, "Query inventory was successful.");

            Purchase removeAdsPurchase = inventory.getPurchase(removeAdsSku);
            adsRemoved = (removeAdsPurchase != null);
            PreferenceUtils.putBooleanPref(activity, "iS_REMOVE_AD", adsRemoved);

            Log.d(tag, "User has " + (adsRemoved ? "REMOVED ADS" : "NOT REMOVED ADS"));

            Log.d(tag, "Initial inventory query finished; enabling main UI.");
        }
    };
    private BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(tag, "Purchase finished: " + result + ", purchase: " + purchase);

            if (iabHelper == null) return;

            // 7: item already owned, 0: OK
            if (result.response == 7) {

                complain("Already purchased");
                try {
                    iabHelper.queryInventoryAsync(queryInventoryListener);
                } catch (BillingHelper.BillingException e) {
                    e.printStackTrace();
                }

            } else if (result.response == 0 && purchase.getSku().equals(removeAdsSku)) {
                // Only a success for this exact SKU sets the flag; other response codes end
                // silently.
                Log.d(tag, "Purchase successful.");
                PreferenceUtils.putBooleanPref(activity, "iS_REMOVE_AD", true);
                Log.d(tag, "onIabPurchaseFinished: " + PreferenceUtils.getBooleanPref(activity, "iS_REMOVE_AD"));
            }
        }
    };

    public RemoveAdsBilling(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reached through the lambda passed in startSetup; inventory is queried only after a
     * successful setup, so the flag is refreshed on every successful start.
     */
    private void onSetupFinished(IabResult result) {
        Log.d(tag, "Setup finished.");
        if (!result.isSuccess()) {
            return;
        }
        if (iabHelper == null) return;

        Log.d(tag, "Setup successful. Querying inventory.");
        try {
            iabHelper.queryInventoryAsync(queryInventoryListener);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    private void complain(String message) {
        Log.e(tag, "**** TrivialDrive Error: " + message);
        alertOnUiThread(message);
    }

    private void alertOnUiThread(String message) {
        // complain is called from a billing callback, so the dialog is posted to the UI thread
        // instead of being shown directly.
        activity.runOnUiThread(() -> showAlert(message));
    }

    private void launchRemoveAdsPurchase() {
        try {
            // iabHelper is used without a null check, so startSetup must have run. A
            // BillingException is only printed, and the caller gets no signal that the flow did
            // not start.
            iabHelper.launchPurchaseFlow(activity, removeAdsSku, requestCode, purchaseFinishedListener, payload);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    private void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(activity);
        bld.setMessage(message);
        bld.setPositiveButton("OK", null);
        Log.d(tag, "Showing alertDialog dialog: " + message);
        bld.create().show();
    }

    public void startSetup() {
        Log.d(tag, "Creating IAB helper.");
        iabHelper = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        iabHelper.enableDebugLogging(true);

        Log.d(tag, "Starting setup.");
        iabHelper.startSetup(result -> onSetupFinished(result));
    }

    public void startPurchase() {
        // Does nothing when activity is null.
        if (activity != null) activity.runOnUiThread(() -> launchRemoveAdsPurchase());
    }
}
