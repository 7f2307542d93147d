/*
 * Immutable shop entry holding a title, a price string and an SKU.
 */
package com.alvalix.numbers.game.model

data class ShopItem(
        val title: String,
        val price: String,
        val sku: String
)
