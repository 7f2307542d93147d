/*
 * Pairs each power-of-two score from 1 to 512 with a display color, resolved once when the enum
 * class is first initialized; the getters return the same values as the public final fields.
 */
package com.alvalix.numbers.game.view;

import androidx.core.content.ContextCompat;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.R;

public enum ScoreValues {
    /**
     * Every constant calls App.Companion.getInstance() during class initialization, so the enum
     * must not be touched before that instance is available.
     */
    S1(1, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_1)),
    S2(2, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_2)),
    S4(4, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_3)),
    S8(8, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_4)),
    S16(16, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_5)),
    S32(32, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_6)),
    S64(64, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_7)),
    S128(128, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_8)),
    S256(256, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_9)),
    S512(512, ContextCompat.getColor(App.Companion.getInstance(), R.color.game_color_10));


    /**
     * Each score doubles the previous one, e.g. S4 holds 4 and S8 holds 8.
     */
    public final int score;
    /**
     * Holds a resolved color int, not a resource id.
     */
    public final int color;

    ScoreValues(int score, int color){
        this.score = score;
        this.color = color;
    }

    public final int getColor() {
        return color;
    }

    public final int getScore() {
        return score;
    }
}
