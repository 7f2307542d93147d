package com.alvalix.numbers.game.activity;

import b.d.b.g;

import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.alvalix.numbers.game.notification.GamePrefs;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SkuDetailsListener implements l {
   final BillingActivity activity;

   SkuDetailsListener(BillingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(int responseCode, List<j> detailsList) {
      if (responseCode == 0 && detailsList != null) {
         Iterator<j> iterator = detailsList.iterator();

         while(iterator.hasNext()) {
            j skuDetails = iterator.next();
            GamePrefs prefs = GamePrefs.INSTANCE;
            g.a(skuDetails, "skuDetails");
            String sku = skuDetails.a();
            g.a(sku, "skuDetails.sku");
            String price = skuDetails.b();
            g.a(price, "skuDetails.price");
            g.b(sku, "sku");
            g.b(price, "price");
            // Cache the price so the shop can show it without querying again
            GamePrefs.getPrefs().edit().putString(sku, price).apply();
            Map detailsMap = BillingActivity.getSkuDetailsMap(this.activity);
            String key = skuDetails.a();
            g.a(key, "skuDetails.sku");
            detailsMap.put(key, skuDetails);
         }

         BillingActivity.queryPurchaseHistory(this.activity);
      }

   }
}
