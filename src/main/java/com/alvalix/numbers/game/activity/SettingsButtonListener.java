/*
 * Opens settings from the menu. Each click builds a fresh SettingsDialog, stores it in
 * MenuActivity so onDestroy can dismiss it, and then shows it.
 */
package com.alvalix.numbers.game.activity;

import android.app.Activity;
import android.view.View;

import com.alvalix.numbers.game.dialogs.SettingsDialog;

final class SettingsButtonListener implements View.OnClickListener {
   final MenuActivity activity;

   SettingsButtonListener(MenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MenuActivity.setSettingsDialog(this.activity, new SettingsDialog((Activity)this.activity));
      SettingsDialog dialog = MenuActivity.getSettingsDialog(this.activity);
      if (dialog != null) {
         dialog.show();
      }

   }
}
