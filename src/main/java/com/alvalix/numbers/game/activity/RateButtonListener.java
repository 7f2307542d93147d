/*
 * Click handler for the menu's rate button; it delegates to MenuActivity.openRateUs, which tries
 * the store app first and then the web page.
 */
package com.alvalix.numbers.game.activity;

import android.view.View;

final class RateButtonListener implements View.OnClickListener {
   final MenuActivity activity;

   RateButtonListener(MenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MenuActivity.openRateUs(this.activity);
   }
}
