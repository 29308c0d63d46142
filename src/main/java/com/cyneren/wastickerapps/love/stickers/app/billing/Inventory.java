/*
 * Holds the outcome of an inventory query as two maps keyed by SKU, one for product details and
 * one for owned purchases. Package code fills them through the add methods, and callers read them
 * through getPurchase and getAllOwnedSkus.
 */
package com.cyneren.wastickerapps.love.stickers.app.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public
class Inventory {
   private Map<String, SkuDetails> skuDetailsMap;
   private Map<String, Purchase> purchaseMap;

   Inventory() {
      skuDetailsMap = new HashMap<>();
      purchaseMap = new HashMap<>();
   }

   public Purchase getPurchase(String sku) {
      return purchaseMap.get(sku);
   }

   void addPurchase(Purchase p) {
      // A second purchase with the same SKU replaces the first; getPurchase returns null for any
      // SKU never added.
      purchaseMap.put(p.getSku(), p);
   }

   void addSkuDetails(SkuDetails d) {
      skuDetailsMap.put(d.getSku(), d);
   }

   /**
    * Keeps only purchases whose item type equals itemType exactly, and returns an empty list
    * rather than null when none match.
    */
   List<String> getAllOwnedSkus(String itemType) {
      List<String> result = new ArrayList<>();
      for (Purchase p : purchaseMap.values()) {
         if (p.getItemType().equals(itemType)) result.add(p.getSku());
      }
      return result;
   }
}
