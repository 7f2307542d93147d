package com.alvalix.numbers.game.notification;

import b.d.b.g;
import b.e_2;
import b.f_2;

import com.alvalix.numbers.game.model.GameCell;
import com.alvalix.numbers.game.view.Score;
import com.alvalix.numbers.game.view.ScoreTypes;

import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

public final class ScoreRules {
    public static final ScoreRules INSTANCE = new ScoreRules();
    private static final e_2 random = f_2.a(RandomFactory.INSTANCE);
    private static final e_2 scores = f_2.a(ScoreListFactory.INSTANCE);

    private ScoreRules() {
    }

    public static Score calculateScore(LinkedList<GameCell> stack) {
        g.b(stack, "stack");
        // An empty stack throws NoSuchElementException. The first cell's value is the starting
        // score.
        Score cellValue = stack.getFirst().getCellValue();
        int i = 0;
        // Example: 5 cells step up twice (at 2 and 4). 32 or more cells step up at most five
        // times.
        for (GameCell cell : stack) {
            // The score steps up at the 2nd, 4th, 8th, 16th and 32nd cell, unless it is already the highest
            if (++i != 2 && i != 4 && i != 8 && i != 16 && i != 32) {
                continue;
            }
            List<Score> list = getScores();
            g.b(list, "receiver$0");
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            g.b(list, "receiver$0");
            if (g.a(list.get(list.size() - 1), cellValue)) {
                continue;
            }
            // Moves to the next entry of getScores(), which is ordered type by type.
            cellValue = getScores().get(getScores().indexOf(cellValue) + 1);
        }
        return cellValue;
    }

    public static ScoreTypes nextScoreType(ScoreTypes scoreTypes) {
        g.b(scoreTypes, "currentScoreType");
        // The last type has no successor; passing it runs the index past the end of the array.
        return ScoreTypes.values()[scoreTypes.ordinal() + 1];
    }

    public static List<Score> getScores() {
        return (List) scores.a();
    }

    public static b.e.c getRandom() {
        return (b.e.c) random.a();
    }
}
