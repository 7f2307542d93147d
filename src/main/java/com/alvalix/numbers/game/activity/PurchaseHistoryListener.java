/*
 * Receives past in-app purchases once product details have loaded and passes them to
 * BillingActivity's processPurchases, which applies the same rules as for new purchases.
 */
package com.alvalix.numbers.game.activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
   final BillingActivity activity;

   PurchaseHistoryListener(BillingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases) {
      // A non-OK code or a null list is dropped.
      if (responseCode == 0 && purchases != null) {
         BillingActivity.processPurchases(this.activity, purchases);
      }

   }
}
