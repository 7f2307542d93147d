/*
 * Plain holder for a shop row; ShopAdapter looks up the title and price views on each bind.
 */
package com.alvalix.numbers.game.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ShopViewHolder extends RecyclerView.ViewHolder {
   public ShopViewHolder(View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
   }
}
