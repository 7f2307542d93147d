package com.alvalix.numbers.game.activity;

public final class GameModeOrdinals {
   public static final int[] ordinalMap = new int[GameActivity.BoostType.values().length];

   static {
      ordinalMap[GameActivity.BoostType.SHUFFLE - 1] = 1;
      ordinalMap[GameActivity.BoostType.MIN_CELL - 1] = 2;
      ordinalMap[GameActivity.BoostType.NEXT_CELL - 1] = 3;
      ordinalMap[GameActivity.BoostType.KOEF - 1] = 4;
   }
}
