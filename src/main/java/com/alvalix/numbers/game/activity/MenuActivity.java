/*
 * Main menu screen. It inflates its layout off the main thread, then sets it as content and wires
 * up the play, shop, rate and settings buttons. Because usesCustomLayout returns true, the base
 * onCreate does not set content, so the views exist only after the inflate callback runs. The
 * button listeners are separate classes that reach the dialogs and the rate action through static
 * accessors. onDestroy dismisses the shop and settings dialogs opened last.
 */
package com.alvalix.numbers.game.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import kotlin.jvm.internal.Intrinsics;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.dialogs.SettingsDialog;
import com.alvalix.numbers.game.dialogs.ShopDialog;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

public final class MenuActivity extends BillingActivity {
   /**
    * Set in the constructor and used by both getLayoutResId and the async inflate.
    */
   private final int layoutResId;
   /**
    * Each press of the shop or settings button replaces the matching field with a new dialog, so
    * only the latest dialog of each kind is dismissed in onDestroy.
    */
   private SettingsDialog settingsDialog;
   private ShopDialog shopDialog;
   private HashMap viewCache4;

   public MenuActivity() {
      this.layoutResId = R.layout.activity_menu;
   }

   public static final void setupViews(MenuActivity activity) {
      // The layout root is the first child of the content frame. If content is not a ViewGroup or
      // has no child, no background is set.
      View content = activity.findViewById(android.R.id.content);
      ViewGroup contentGroup = (ViewGroup)(!(content instanceof ViewGroup) ? null : content);
      View rootView = null;
      if (contentGroup != null) {
         rootView = contentGroup.getChildAt(0);
      }

      if (rootView != null) {
         Intrinsics.checkParameterIsNotNull(rootView, "receiver$0");
         rootView.setBackgroundResource(R.drawable.menu_background);
      }

      // Animates the play button; its click handler is set once the animation stops
      ViewAnimator.animate((View)(ImageView)activity.findCachedView(GameResourceIds.Id.playGame)).duration(500L).scale(0.0F, 1.2F, 1.0F).onStop((AnimationListener.Stop)(new PlayAnimationListener(activity))).start();
      ((FloatingActionButton)activity.findCachedView(GameResourceIds.Id.menuShopBtn)).setOnClickListener((View.OnClickListener)(new ShopButtonListener(activity)));
      ((FloatingActionButton)activity.findCachedView(GameResourceIds.Id.menuRateUsBtn)).setOnClickListener((View.OnClickListener)(new RateButtonListener(activity)));
      ((FloatingActionButton)activity.findCachedView(GameResourceIds.Id.menuSettingsBtn)).setOnClickListener((View.OnClickListener)(new SettingsButtonListener(activity)));
   }

   /**
    * Static accessors let the package-level button listeners read and replace the private dialog
    * fields.
    */
   public static final void setSettingsDialog(MenuActivity activity, SettingsDialog dialog) {
      activity.settingsDialog = dialog;
   }

   public static final void setShopDialog(MenuActivity activity, ShopDialog dialog) {
      activity.shopDialog = dialog;
   }

   public static final ShopDialog getShopDialog(MenuActivity activity) {
      return activity.shopDialog;
   }

   public static final void openRateUs(MenuActivity activity) {
      StringBuilder builder;
      try {
         // Opens this package's page in the store app; the fallback opens the same listing in a
         // browser.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + App.Companion.getInstance().getPackageName()));
         activity.startActivity(intent);
      } catch (ActivityNotFoundException notFound) {
         // No store app installed, fall back to the web page
         try {
            // Any failure of the fallback is swallowed, so a tap with no handler for the intent
            // does nothing.
            builder = new StringBuilder();
            builder.append("https://play.google.com/store/apps/details?id=");
            builder.append(App.Companion.getInstance().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.toString()));
            activity.startActivity(intent);
         } catch (Exception ignored) {
         }
      }

   }

   public static final SettingsDialog getSettingsDialog(MenuActivity activity) {
      return activity.settingsDialog;
   }

   @Override
   public final View findCachedView(int id) {
      if (this.viewCache4 == null) {
         this.viewCache4 = new HashMap();
      }

      View cached = (View)this.viewCache4.get(id);
      View view = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         view = found;
         this.viewCache4.put(id, found);
      }

      return view;
   }

   @Override
   public final int getLayoutResId() {
      return this.layoutResId;
   }

   @Override
   public final boolean usesCustomLayout() {
      // True so that BaseLayoutActivity skips setContentView; the layout is inflated
      // asynchronously in onCreate instead.
      return true;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (new AsyncLayoutInflater(this)).inflate(this.layoutResId, new AsyncLayoutInflater.OnInflateFinishedListener() {
         @Override
         public final void onInflateFinished(View view) {
            // Runs on the main thread once inflation ends. setupViews must follow setContentView
            // because it looks up views through the activity.
            Intrinsics.checkParameterIsNotNull(view, "view");
            MenuActivity.this.setContentView(view);
            MenuActivity.setupViews(MenuActivity.this);
         }
      });
   }

   @Override
   public final void onDestroy() {
      // Dismissed before super.onDestroy so neither dialog stays attached to the destroyed
      // activity's window.
      ShopDialog shop = this.shopDialog;
      if (shop != null) {
         shop.dismiss();
      }

      SettingsDialog settings = this.settingsDialog;
      if (settings != null) {
         settings.dismiss();
      }

      super.onDestroy();
   }
}
