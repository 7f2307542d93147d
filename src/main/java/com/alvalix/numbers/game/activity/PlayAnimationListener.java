/*
 * Runs when the play button's entrance animation stops. It adds a press animation from
 * click_animator_selector and only then makes the button clickable, so taps during the animation
 * do nothing.
 */
package com.alvalix.numbers.game.activity;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.github.florent37.viewanimator.AnimationListener;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.R;

final class PlayAnimationListener implements AnimationListener.Stop {
   final MenuActivity activity;

   PlayAnimationListener(MenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStop() {
      ImageView playButton = (ImageView)this.activity.findCachedView(GameResourceIds.Id.playGame);
      Intrinsics.checkExpressionValueIsNotNull(playButton, "playGame");
      playButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator((Context)this.activity, R.animator.click_animator_selector));
      ((ImageView)this.activity.findCachedView(GameResourceIds.Id.playGame)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Starts GameActivity with no extras and finishes the menu, so the menu is not left on
            // the back stack beneath the game.
            PlayAnimationListener.this.activity.startActivity(org.jetbrains.anko.internals.AnkoInternals.createIntent(PlayAnimationListener.this.activity, GameActivity.class, new Pair[0]));
            PlayAnimationListener.this.activity.finish();
         }
      }));
   }
}
