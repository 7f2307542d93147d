/*
 * Preloads an interstitial and a rewarded ad when the activity is created, and puts a stored click
 * action behind the interstitial counter kept in GamePrefs. A caller sets pendingAction and then
 * calls showAdThenRun. VIP players get the action at once. Other players get it directly while the
 * counter is positive, or after an interstitial once the counter reaches zero. Subclasses supply
 * onRewardGranted, which RewardAdCallback calls after a rewarded ad pays out.
 */
package com.alvalix.numbers.game.activity;

import android.os.Bundle;
import android.view.View;

import com.alvalix.numbers.game.GameRepository;
import com.alvalix.numbers.game.RemoteConfigHolder;
import com.alvalix.numbers.game.notification.AdManager;
import com.alvalix.numbers.game.notification.GamePrefs;
import com.alvalix.numbers.game.notification.SoundManager;

import java.util.HashMap;

public abstract class BaseAdActivity extends BillingActivity {
   /**
    * Action that showAdThenRun calls with a null view, so it must be set before that call. The
    * interstitial path sets it back to null after running it.
    */
   View.OnClickListener pendingAction;
   /**
    * View cache for this class only, separate from the superclasses' caches. A view that is not
    * found is stored as null, and because a null entry reads as a miss, it is looked up again on
    * the next call.
    */
   private HashMap viewCache2;

   @Override
   public View findCachedView(int id) {
      if (this.viewCache2 == null) {
         this.viewCache2 = new HashMap();
      }

      View cached = (View)this.viewCache2.get(id);
      View view = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         view = found;
         this.viewCache2.put(id, found);
      }

      return view;
   }

   public abstract void onRewardGranted();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AdManager adManager = AdManager.INSTANCE;
      // Both ad kinds start loading here, before any showAdThenRun call or rewarded request.
      AdManager.loadInterstitial(0);
      AdManager.loadRewarded(0);
   }

   // Runs the pending action, showing an interstitial first once the counter has run down
   public final void showAdThenRun() {
      // VIP players skip the ad and never touch the counter; pendingAction runs but is not
      // cleared.
      if (GameRepository.Companion.getInstance().getState().vip) {
         View.OnClickListener action = this.pendingAction;
         if (action != null) {
            action.onClick((View)null);
         }

      } else {
         GamePrefs prefs = GamePrefs.INSTANCE;
         // A missing counter reads as 1, so the first call runs the action without an ad and
         // stores 0; the next call then shows an interstitial.
         int counter = GamePrefs.getPrefs().getInt("interstitial_counter", 1);
         if (counter <= 0) {
            SoundManager soundManager = SoundManager.INSTANCE;
            // Music stops while the interstitial is up and restarts in the callback whatever the
            // result.
            SoundManager.stopMusic();
            AdManager adManager = AdManager.INSTANCE;
            AdManager.showInterstitial((AdManager.InterstitialListener)(new AdManager.InterstitialListener() {
               @Override
               public final void onResult(boolean shown) {
                  View.OnClickListener action = BaseAdActivity.this.pendingAction;
                  if (action != null) {
                     action.onClick((View)null);
                  }

                  // Cleared after running so a later ad result cannot replay the same action.
                  BaseAdActivity.this.pendingAction = null;
                  // Only a shown ad resets the counter to the remote interval. For example, 3
                  // gives three ad-free calls (3, 2, 1) before the next ad. If nothing was shown,
                  // the counter stays at 0 and the next call tries again.
                  if (shown) {
                     GamePrefs prefs = GamePrefs.INSTANCE;
                     GamePrefs.setInterstitialCounter((int)RemoteConfigHolder.getRemoteConfig().getLong("interstitial_interval"));
                  }

                  SoundManager soundManager = SoundManager.INSTANCE;
                  SoundManager.playMusic();
               }
            }));
         } else {
            View.OnClickListener action = this.pendingAction;
            if (action != null) {
               action.onClick((View)null);
            }

            GamePrefs samePrefs = GamePrefs.INSTANCE;
            GamePrefs.setInterstitialCounter(counter - 1);
         }

      }
   }
}
