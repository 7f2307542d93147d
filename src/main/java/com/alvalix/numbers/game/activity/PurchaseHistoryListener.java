package com.alvalix.numbers.game.activity;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.List;

final class PurchaseHistoryListener implements h {
   final BillingActivity activity;

   PurchaseHistoryListener(BillingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(int responseCode, List<g> purchases) {
      if (responseCode == 0 && purchases != null) {
         BillingActivity.processPurchases(this.activity, purchases);
      }

   }
}
