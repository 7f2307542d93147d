/*
 * Shows the in-app shop as a dimmed popup with a scrolling list of five products: four booster
 * packs and an ad removal. Each row shows the price text stored in GamePrefs for its SKU. Choosing
 * a row builds billing flow params from the owning BillingActivity's skuDetailsMap and launches
 * the flow on its billingClient. The activity reference is cleared when the dialog detaches from
 * its window.
 */
package com.alvalix.numbers.game.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.activity.BillingActivity;
import com.alvalix.numbers.game.shop.ShopAdapter;
import com.alvalix.numbers.game.model.ShopItem;
import com.alvalix.numbers.game.notification.GamePrefs;
import com.google.android.material.button.MaterialButton;

public final class ShopDialog extends AppCompatDialog {
    /**
     * Owning activity, used for its SKU details and billing client. It becomes null after
     * onDetachedFromWindow, which is why the item listener checks it before use.
     */
    BillingActivity activity;

    public ShopDialog(BillingActivity billingActivity) {
        super((Context) billingActivity, R.style.AppTheme);
        this.activity = billingActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.dimAmount = 0.6f;
            }
        }
        window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        window = getWindow();
        if (window != null) {
            // Flag value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, which makes the 0.6
            // dimAmount above take effect.
            window.addFlags(2);
        }
        setContentView(R.layout.dialog_shop);
        RecyclerView recyclerView = (RecyclerView) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.shopRecyclerView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "shopRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager());
        RecyclerView recyclerView2 = (RecyclerView) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.shopRecyclerView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "shopRecyclerView");
        // Row titles come from one pattern filled with 10, 25, 50 or 100 boosters, plus a fixed
        // ad-removal label. Each price is GamePrefs.getSkuValue for the same SKU string passed as
        // the item's id, so it is an empty string until a price has been stored under that key.
        ShopAdapter shopAdapter = new ShopAdapter(CollectionsKt.listOf(new ShopItem[]{new ShopItem(App.Companion.getInstance().getString(R.string.boost_item_pattern, 10), GamePrefs.INSTANCE.getSkuValue("boosters_10"), "boosters_10"), new ShopItem(App.Companion.getInstance().getString(R.string.boost_item_pattern, 25), GamePrefs.INSTANCE.getSkuValue("boosters_25"), "boosters_25"), new ShopItem(App.Companion.getInstance().getString(R.string.boost_item_pattern, 50), GamePrefs.INSTANCE.getSkuValue("boosters_50"), "boosters_50"), new ShopItem(App.Companion.getInstance().getString(R.string.boost_item_pattern, 100), GamePrefs.INSTANCE.getSkuValue("boosters_100"), "boosters_100"), new ShopItem(App.Companion.getInstance().getString(R.string.item_remove_ads), GamePrefs.INSTANCE.getSkuValue("remove_ads"), "remove_ads")}), new ShopAdapter.ShopItemListener() {
            @Override
            public final void onSkuSelected(String sku) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sku, "sku");
                BillingActivity billingActivity = ShopDialog.this.activity;
                if (billingActivity != null) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sku, "sku");
                    // The selected SKU string is the key into skuDetailsMap, so it must match the
                    // ids used for the rows above.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(billingActivity.skuDetailsMap.get(sku)).build();
                    BillingClient billingClient = billingActivity.billingClient;
                    // With no billing client yet, the tap does nothing and raises no error.
                    if (billingClient != null) {
                        Activity activity = billingActivity;
                        billingClient.launchBillingFlow(activity, flowParams);
                    }
                }
            }
        });
        recyclerView2.setAdapter(shopAdapter);
        ((MaterialButton) findViewById(com.alvalix.numbers.game.GameResourceIds.Id.shopClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShopDialog.this.dismiss();
            }
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping the activity here means later item taps fall through the null check instead of
        // using an activity whose dialog is gone.
        this.activity = null;
        super.onDetachedFromWindow();
    }
}
