/*
 * Handles the outcome of a rewarded ad for a BaseAdActivity. Both outcomes restart the game music.
 * A dismissal without a reward shows the no-reward toast, and a completed reward calls the
 * activity's onRewardGranted.
 */
package com.alvalix.numbers.game.activity;

import android.content.Context;
import android.widget.Toast;

import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.notification.AdManager;
import com.alvalix.numbers.game.notification.SoundManager;

public final class RewardAdCallback implements AdManager.RewardListener {
   final BaseAdActivity activity;

   RewardAdCallback(BaseAdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismissed() {
      SoundManager soundManager = SoundManager.INSTANCE;
      SoundManager.playMusic();
      Toast.makeText((Context)this.activity, R.string.no_rewarded_ads, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onRewarded() {
      SoundManager soundManager = SoundManager.INSTANCE;
      SoundManager.playMusic();
      this.activity.onRewardGranted();
   }
}
