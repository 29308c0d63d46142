/*
 * Parses one entry of the billing service's owned-items list and keeps its item type, its
 * productId as the sku, and the raw JSON for toString.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned in-app item, as the billing service describes it in its purchase JSON.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String originalJson;

    /**
     * Throws JSONException when the text isn't a JSON object or has no productId.
     */
    Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.sku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
