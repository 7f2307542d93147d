/*
 * Keeps a Play Billing client connected for the lifetime of the activity and turns purchases into
 * game rewards. After a successful connection, querySkuDetails asks for the five in-app products.
 * SkuDetailsListener then stores their prices and details and calls queryPurchaseHistory, and
 * PurchaseHistoryListener hands past purchases to processPurchases. New purchases arrive through
 * onPurchasesUpdated and take the same path. Booster products are credited only after a successful
 * consume, while ad removal is applied directly.
 */
package com.alvalix.numbers.game.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.alvalix.numbers.game.GameRepository;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BillingActivity extends BaseLayoutActivity implements PurchasesUpdatedListener {
   /**
    * Null before onCreate and after onDestroy. Every async entry point checks it, so callbacks
    * that arrive late do nothing.
    */
   public BillingClient billingClient;
   /**
    * Filled by SkuDetailsListener, keyed by product id; the LinkedHashMap keeps the order in which
    * details arrived.
    */
   public Map<String, SkuDetails> skuDetailsMap;
   private HashMap viewCache;

   public BillingActivity() {
      this.skuDetailsMap = (Map)(new LinkedHashMap());
   }

   // Consumes a booster purchase and credits the boosters once the consume succeeds
   private final void consumePurchase(final Purchase purchase) {
      BillingClient client = this.billingClient;
      if (client != null) {
         client.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
            @Override
            public final void onConsumeResponse(int responseCode) {
               // Response code 0 means OK in this billing API; any other code leaves the boosters
               // uncredited.
               if (responseCode == 0) {
                  String sku = purchase.getSku();
                  if (sku == null) {
                     return;
                  }

                  // The hash only narrows the product. Each branch still confirms the id with
                  // equals before adding 10, 25, 50 or 100 boosters, and an unknown id adds
                  // nothing.
                  int hash = sku.hashCode();
                  if (hash != -1973404421) {
                     if (hash != -1973404385) {
                        if (hash != -1973404297) {
                           if (hash != -1045994859 || !sku.equals("boosters_100")) {
                              return;
                           }

                           GameRepository.Companion.getInstance().addBoosters(100);
                           return;
                        }

                        if (!sku.equals("boosters_50")) {
                           return;
                        }

                        GameRepository.Companion.getInstance().addBoosters(50);
                        return;
                     }

                     if (!sku.equals("boosters_25")) {
                        return;
                     }

                     GameRepository.Companion.getInstance().addBoosters(25);
                     return;
                  }

                  if (sku.equals("boosters_10")) {
                     GameRepository.Companion.getInstance().addBoosters(10);
                     return;
                  }
               }

            }
         });
      }
   }

   public static final void querySkuDetails(BillingActivity activity) {
      // Asks for the ad removal product and the four booster packs as in-app items; the results go
      // to SkuDetailsListener.
      SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(kotlin.collections.CollectionsKt.listOf(new String[]{"remove_ads", "boosters_10", "boosters_25", "boosters_50", "boosters_100"})).setType("inapp").build();
      BillingClient client = activity.billingClient;
      if (client != null) {
         client.querySkuDetailsAsync(params, new SkuDetailsListener(activity));
      }

   }

   /**
    * Package-level bridge to the private processPurchases, used by PurchaseHistoryListener.
    */
   public static final void processPurchases(BillingActivity activity, List purchases) {
      activity.processPurchases(purchases);
   }

   /**
    * Walks each purchase once, and an empty list does nothing. A null id or an id outside the five
    * products is skipped. Boosters go through consumePurchase so they can be bought again, and
    * remove_ads calls removeAds without consuming.
    */
   private final void processPurchases(List<Purchase> purchases) {
      Iterator<Purchase> iterator = purchases.iterator();

      while(true) {
         while(iterator.hasNext()) {
            Purchase purchase = iterator.next();
            String sku = purchase.getSku();
            if (sku != null) {
               switch(sku.hashCode()) {
               case -1973404421:
                  if (sku.equals("boosters_10")) {
                     this.consumePurchase(purchase);
                  }
                  break;
               case -1973404385:
                  if (sku.equals("boosters_25")) {
                     this.consumePurchase(purchase);
                  }
                  break;
               case -1973404297:
                  if (sku.equals("boosters_50")) {
                     this.consumePurchase(purchase);
                  }
                  break;
               case -1045994859:
                  if (sku.equals("boosters_100")) {
                     this.consumePurchase(purchase);
                  }
                  break;
               case 1098890869:
                  if (sku.equals("remove_ads")) {
                     GameRepository.Companion.getInstance().removeAds();
                  }
               }
            }
         }

         // Reached once the iterator is exhausted, so the outer loop runs only once.
         return;
      }
   }

   public static final Map getSkuDetailsMap(BillingActivity activity) {
      return activity.skuDetailsMap;
   }

   public static final void queryPurchaseHistory(BillingActivity activity) {
      BillingClient client = activity.billingClient;
      if (client != null) {
         client.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryListener(activity));
      }

   }

   @Override
   public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
      // A non-OK code or a null list is ignored.
      if (responseCode == 0 && purchases != null) {
         processPurchases(purchases);
      }

   }

   /**
    * Uses its own cache, separate from BaseLayoutActivity's private one, with the same lookup
    * behaviour.
    */
   @Override
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         view = found;
         this.viewCache.put(id, found);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = (Context)this;
      // The activity itself receives purchase updates through onPurchasesUpdated.
      this.billingClient = BillingClient.newBuilder(context).setListener(this).build();
      BillingClient client = this.billingClient;
      if (client != null) {
         client.startConnection(new BillingClientStateListener() {
            @Override
            public final void onBillingSetupFinished(int responseCode) {
               // Product details are fetched only after a successful setup. The history query
               // follows from their response, so nothing is processed if setup fails.
               if (responseCode == 0) {
                  BillingActivity.querySkuDetails(BillingActivity.this);
               }

            }
         });
      }

   }

   @Override
   public void onDestroy() {
      BillingClient client = this.billingClient;
      if (client != null) {
         client.endConnection();
      }

      // Nulling the client makes any later consume or query call do nothing.
      this.billingClient = null;
      super.onDestroy();
   }
}
