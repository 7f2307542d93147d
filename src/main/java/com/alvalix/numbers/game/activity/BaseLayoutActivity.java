/*
 * Base activity that caches views by id in a lazily created map. In onCreate it sets the content
 * view from getLayoutResId, unless usesCustomLayout returns true, in which case the subclass must
 * set the content view itself.
 */
package com.alvalix.numbers.game.activity;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseLayoutActivity extends androidx.appcompat.app.AppCompatActivity {
   private HashMap viewCache;

   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null from findViewById is cached but reads as a miss, so it is looked up again.
      View cached = (View)this.viewCache.get(id);
      View view = cached;
      if (cached == null) {
         View found = this.findViewById(id);
         view = found;
         this.viewCache.put(id, found);
      }

      return view;
   }

   public abstract int getLayoutResId();

   public abstract boolean usesCustomLayout();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Subclasses with a custom layout set their content view themselves
      if (!this.usesCustomLayout()) {
         this.setContentView(this.getLayoutResId());
      }

   }
}
