/*
 * Turns a tap on a shop row into an onSkuSelected call with the product id of the item at the
 * holder's current position in the adapter's list.
 */
package com.alvalix.numbers.game.shop;

import android.view.View;

import com.alvalix.numbers.game.model.ShopItem;

final class ShopClickListener implements View.OnClickListener {
   final ShopAdapter adapter;
   final ShopViewHolder holder;

   ShopClickListener(ShopAdapter adapter, ShopViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Ignore clicks on a holder that is no longer bound to a position
      if (this.holder.getAdapterPosition() >= 0) {
         ShopAdapter owner = this.adapter;
         // The id comes from the adapter's item list, the same list used for binding.
         owner.listener.onSkuSelected(((ShopItem)owner.items.get(this.holder.getAdapterPosition())).getSku());
      }

   }
}
