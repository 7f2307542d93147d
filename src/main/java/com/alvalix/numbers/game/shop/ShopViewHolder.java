package com.alvalix.numbers.game.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.d.b.g;

public final class ShopViewHolder extends RecyclerView.w {
   public ShopViewHolder(View view) {
      super(view);
      g.b(view, "view");
   }
}
