/*
 * Game scoring rules built on one lazily created, ordered list of every Score and one time-seeded
 * random generator. calculateScore moves a stack's starting score forward through that list, and
 * nextScoreType gives the type declared after a given one.
 */
package com.alvalix.numbers.game.notification;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.alvalix.numbers.game.model.GameCell;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ScoreRules {
    public static final ScoreRules INSTANCE = new ScoreRules();
    private static final Lazy random = LazyKt.lazy(RandomFactory.INSTANCE);
    private static final Lazy scores = LazyKt.lazy(ScoreListFactory.INSTANCE);

    private ScoreRules() {
    }

    /**
     * For a stack of 5 cells, the loop steps at counts 2 and 4, so the result is two places after
     * the first cell's score in getScores order. A stack of 32 or more cells gets at most five
     * steps.
     */
    public static Score calculateScore(LinkedList<GameCell> stack) {
        Intrinsics.checkParameterIsNotNull(stack, "stack");
        // LinkedList.getFirst throws NoSuchElementException on an empty stack, so callers must
        // pass at least one cell.
        Score cellValue = stack.getFirst().getCellValue();
        int i = 0;
        for (GameCell cell : stack) {
            // The score steps up at the 2nd, 4th, 8th, 16th and 32nd cell, unless it is already the highest
            if (++i != 2 && i != 4 && i != 8 && i != 16 && i != 32) {
                continue;
            }
            List<Score> list = getScores();
            Intrinsics.checkParameterIsNotNull(list, "receiver$0");
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            Intrinsics.checkParameterIsNotNull(list, "receiver$0");
            // Once the score reaches the last entry of the list, further steps leave it unchanged.
            if (Intrinsics.areEqual(list.get(list.size() - 1), cellValue)) {
                continue;
            }
            cellValue = getScores().get(getScores().indexOf(cellValue) + 1);
        }
        return cellValue;
    }

    public static ScoreTypes nextScoreType(ScoreTypes scoreTypes) {
        Intrinsics.checkParameterIsNotNull(scoreTypes, "currentScoreType");
        // The last declared ScoreTypes has no successor, and passing it throws
        // ArrayIndexOutOfBoundsException.
        return ScoreTypes.values()[scoreTypes.ordinal() + 1];
    }

    public static List<Score> getScores() {
        return (List) scores.getValue();
    }

    public static kotlin.random.Random getRandom() {
        return (kotlin.random.Random) random.getValue();
    }
}
