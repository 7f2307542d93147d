/*
 * Handles the product details reply. For each product it saves the price string in GamePrefs under
 * the product id and adds the details to the activity's map. It then starts the purchase history
 * query, which leads on to purchase processing.
 */
package com.alvalix.numbers.game.activity;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.alvalix.numbers.game.notification.GamePrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SkuDetailsListener implements SkuDetailsResponseListener {
   final BillingActivity activity;

   SkuDetailsListener(BillingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> detailsList) {
      // On a failure or a null list nothing is stored and the history query is skipped, so past
      // purchases are not processed through this chain.
      if (responseCode == 0 && detailsList != null) {
         Iterator<SkuDetails> iterator = detailsList.iterator();

         while(iterator.hasNext()) {
            SkuDetails skuDetails = iterator.next();
            GamePrefs prefs = GamePrefs.INSTANCE;
            // These checks throw if the library returns a null product id or price, which stops
            // the loop partway.
            Intrinsics.checkExpressionValueIsNotNull(skuDetails, "skuDetails");
            String sku = skuDetails.getSku();
            Intrinsics.checkExpressionValueIsNotNull(sku, "skuDetails.sku");
            String price = skuDetails.getPrice();
            Intrinsics.checkExpressionValueIsNotNull(price, "skuDetails.price");
            Intrinsics.checkParameterIsNotNull(sku, "sku");
            Intrinsics.checkParameterIsNotNull(price, "price");
            // Cache the price so the shop can show it without querying again
            GamePrefs.getPrefs().edit().putString(sku, price).apply();
            Map detailsMap = BillingActivity.getSkuDetailsMap(this.activity);
            String key = skuDetails.getSku();
            Intrinsics.checkExpressionValueIsNotNull(key, "skuDetails.sku");
            detailsMap.put(key, skuDetails);
         }

         BillingActivity.queryPurchaseHistory(this.activity);
      }

   }
}
