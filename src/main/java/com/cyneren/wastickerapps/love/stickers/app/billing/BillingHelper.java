/*
 * Turns Play's in-app billing binder into three steps that must run in order. startSetup binds the
 * service and sets setupDone; after that, queryInventoryAsync builds an Inventory of Purchase
 * objects and launchPurchaseFlow starts the buy screen. A request made before setup succeeds
 * reports response 3 without calling the service. Both requests share the asyncInProgress flag
 * through startAsync, so only one may be pending at a time, and failures become IabResult codes:
 * -1001 for binder or intent errors and -1002 for bad purchase JSON.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing service (version 3): binds to it by intent, checks that
 * billing is supported, reads the owned items and asks for a buy intent. Results of the
 * asynchronous calls come back on the main thread.
 */
public class BillingHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    private static final String TAG = "BillingHelper";
    /**
     * Splitting on / gives nine entries whose index equals the response code, so entry 7 reads
     * 7:Item Already Owned.
     */
    private static final String[] RESPONSE_DESCRIPTIONS = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable"
            + "/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean setupDone;
    /**
     * Set by startAsync and cleared when a request finishes; while it is true, a second request
     * throws BillingException.
     */
    private boolean asyncInProgress;
    private IInAppBillingService service;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /**
     * Thrown when an asynchronous operation is asked for while another one is still running.
     */
    public static class BillingException extends Exception {
        BillingException(String message) {
            super(message);
        }
    }

    public BillingHelper(Context context, String base64PublicKey) {
        // Keeps the application context, so a helper that outlives an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Codes 0 to 8 come from the table and the helper's own -1001 and -1002 get fixed text;
     * anything else, such as 12, becomes 12:Unknown IAB Helper Error.
     */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_DESCRIPTIONS.length) {
            return RESPONSE_DESCRIPTIONS[code];
        }
        if (code == -1001) {
            return "-1001:Remote exception during initialization";
        }
        return code == -1002 ? "-1002:Bad response received" : code + ":Unknown IAB Helper Error";
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Service connection callbacks run on the main thread, so the listener is called
                // there; a null interface is reported as 3, billing unavailable.
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    int response = service == null ? 3
                            : service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                    // Only a 0 from isBillingSupported for version 3 in-app items marks setup
                    // done; any other code keeps both requests away from the service.
                    setupDone = response == 0;
                    listener.onIabSetupFinished(new IabResult(response, setupDone ? "Setup successful." : "Error checking for billing v3 support."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, later requests answer 3 instead of calling a binder that is
                // gone.
                service = null;
                setupDone = false;
            }
        };
        // When no service answers the intent or binding is refused, the listener is called at once
        // on the caller's thread and onServiceConnected never runs.
        if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * getPurchases runs on the calling thread, and only the delivery to the listener is posted to
     * the main looper; asyncInProgress is cleared inside that post, so a request made before the
     * post runs is refused.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws BillingException {
        startAsync("refresh inventory");
        Inventory inventory = new Inventory();
        IabResult result;
        try {
            // Without setup, owned stays null, which is reported as response 3 with an empty
            // inventory.
            Bundle owned = setupDone ? service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null) : null;
            int response = owned == null ? 3 : owned.getInt("RESPONSE_CODE");
            if (response == 0) {
                // One bad JSON entry ends the loop with -1002, but the purchases already added
                // stay in the inventory handed to the listener.
                for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                    inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, data));
                }
            }
            result = new IabResult(response, response == 0 ? "Inventory refresh successful." : "Error refreshing inventory.");
        } catch (RemoteException e) {
            result = new IabResult(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            result = new IabResult(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        IabResult finalResult = result;
        mainHandler.post(() -> {
            asyncInProgress = false;
            listener.onQueryInventoryFinished(finalResult, inventory);
        });
    }

    /**
     * Asks the service for a buy intent and starts it; an answer other than OK (such as 7, already
     * owned) goes straight to the listener.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener,
                                   String extraData) throws BillingException {
        startAsync("launchPurchaseFlow");
        IabResult result;
        try {
            Bundle buyIntent = setupDone ? service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData) : null;
            int response = buyIntent == null ? 3 : buyIntent.getInt("RESPONSE_CODE");
            if (response == 0) {
                PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
                // On OK the buy screen starts and the method returns without calling the listener;
                // the outcome then reaches the activity's onActivityResult under requestCode.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            result = new IabResult(response, "Unable to buy item");
        } catch (RemoteException | IntentSender.SendIntentException e) {
            result = new IabResult(-1001, "Failed to send intent.");
        } finally {
            // The flag is cleared on every path, the early return included, because unlike the
            // inventory query this method has finished its work by the time it returns.
            asyncInProgress = false;
        }
        if (debugLogging) {
            Log.d(TAG, "Purchase of " + sku + " ended: " + result);
        }
        // Failures reach the listener synchronously on the caller's thread with a null Purchase;
        // response 7, for example, arrives here as Unable to buy item.
        listener.onIabPurchaseFinished(result, null);
    }

    private void startAsync(String operation) throws BillingException {
        if (asyncInProgress) {
            throw new BillingException("Can't start async operation (" + operation + ") because another async operation is in progress.");
        }
        asyncInProgress = true;
    }
}
