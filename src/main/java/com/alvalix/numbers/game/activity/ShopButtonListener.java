/*
 * Opens the shop. Each click builds a new ShopDialog bound to the menu as its BillingActivity,
 * stores it so onDestroy can dismiss it, and shows it.
 */
package com.alvalix.numbers.game.activity;

import android.view.View;

import com.alvalix.numbers.game.dialogs.ShopDialog;

final class ShopButtonListener implements View.OnClickListener {
   final MenuActivity activity;

   ShopButtonListener(MenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MenuActivity.setShopDialog(this.activity, new ShopDialog((BillingActivity)this.activity));
      ShopDialog dialog = MenuActivity.getShopDialog(this.activity);
      if (dialog != null) {
         dialog.show();
      }

   }
}
