/*
 * Keeps only the product id from an item's listing JSON.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's listing, as the billing service describes it in its JSON.
 */
public class SkuDetails {
    private final String sku;

    /**
     * Malformed JSON or a missing productId throws, so no instance exists without a sku.
     */
    SkuDetails(String jsonSkuDetails) throws JSONException {
        this.sku = new JSONObject(jsonSkuDetails).getString("productId");
    }

    public String getSku() {
        return sku;
    }
}
