/*
 * RecyclerView adapter for the shop list. Each row shows a ShopItem's title and price, and a tap
 * reports that item's product id to the ShopItemListener passed in. The click listener is attached
 * once when a holder is created, while the text is filled on each bind, so recycled holders keep
 * their listener and only change content.
 */
package com.alvalix.numbers.game.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.alvalix.numbers.game.GameResourceIds;
import com.alvalix.numbers.game.R;
import com.alvalix.numbers.game.model.ShopItem;

import java.util.List;

public final class ShopAdapter extends RecyclerView.Adapter {
   /**
    * Read by ShopClickListener as well as during binding, so both index the same list.
    */
   final List<ShopItem> items;
   final ShopItemListener listener;

   public ShopAdapter(List<ShopItem> items, ShopItemListener listener) {
      Intrinsics.checkParameterIsNotNull(items, "items");
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      this.items = items;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // Inflated with attachToRoot false because RecyclerView adds the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_list_item, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026list_item, parent, false)");
      ShopViewHolder holder = new ShopViewHolder(view);
      // The listener reads the holder's position at click time instead of capturing it here, since
      // the row can be rebound to another item.
      holder.itemView.setOnClickListener(new ShopClickListener(this, holder));
      return holder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ShopViewHolder holder = (ShopViewHolder)viewHolder;
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      ShopItem item = this.items.get(position);
      Intrinsics.checkParameterIsNotNull(item, "item");
      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      // Views are looked up on every bind, because the holder keeps no references to them.
      AppCompatTextView titleView = (AppCompatTextView)itemView.findViewById(GameResourceIds.Id.shopItemTitle);
      Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.shopItemTitle");
      titleView.setText((CharSequence)item.getTitle());
      itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
      AppCompatTextView priceView = (AppCompatTextView)itemView.findViewById(GameResourceIds.Id.shopItemPrice);
      Intrinsics.checkExpressionValueIsNotNull(priceView, "itemView.shopItemPrice");
      priceView.setText((CharSequence)item.getPrice());
   }

   public interface ShopItemListener {
      void onSkuSelected(String sku);
   }
}
