/*
 * Builds the full list of Score values with types in the outer loop and values in the inner loop.
 * All values of the first type come first, then all values of the next type. Stepping one index
 * forward therefore moves to the next value, and from a type's last value to the next type's
 * first. The list size is the number of types times the number of values.
 */
package com.alvalix.numbers.game.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;
import com.alvalix.numbers.game.view.ScoreValues;

import java.util.ArrayList;
import java.util.List;

final class ScoreListFactory extends Lambda implements Function0 {
    public static final ScoreListFactory INSTANCE = new ScoreListFactory();

    ScoreListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List arrayList = new ArrayList();
        for (ScoreTypes scoreTypes : ScoreTypes.values()) {
            for (ScoreValues score : ScoreValues.values()) {
                arrayList.add(new Score(score, scoreTypes));
            }
        }
        return arrayList;
    }
}
