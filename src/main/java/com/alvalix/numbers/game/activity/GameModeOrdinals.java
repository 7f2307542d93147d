/*
 * Table from each BoostType ordinal to a case number from 1 to 4 for the four listed types; any
 * other type maps to 0.
 */
package com.alvalix.numbers.game.activity;

public final class GameModeOrdinals {
   public static final int[] ordinalMap = new int[GameActivity.BoostType.values().length];

   static {
      ordinalMap[GameActivity.BoostType.SHUFFLE.ordinal()] = 1;
      ordinalMap[GameActivity.BoostType.MIN_CELL.ordinal()] = 2;
      ordinalMap[GameActivity.BoostType.NEXT_CELL.ordinal()] = 3;
      ordinalMap[GameActivity.BoostType.KOEF.ordinal()] = 4;
   }
}
