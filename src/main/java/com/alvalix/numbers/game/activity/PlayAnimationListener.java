package com.alvalix.numbers.game.activity;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import b.d.b.g;
import b.j;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.R;

final class PlayAnimationListener implements com.a.a.a.b_2.b_3 {
   final MenuActivity activity;

   PlayAnimationListener(MenuActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      ImageView playButton = (ImageView)this.activity.findCachedView(GameResourceIds.Id.playGame);
      g.a(playButton, "playGame");
      playButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator((Context)this.activity, R.animator.click_animator_selector));
      ((ImageView)this.activity.findCachedView(GameResourceIds.Id.playGame)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            PlayAnimationListener.this.activity.startActivity(org.a.a.a.a_2.a(PlayAnimationListener.this.activity, GameActivity.class, new j[0]));
            PlayAnimationListener.this.activity.finish();
         }
      }));
   }
}
