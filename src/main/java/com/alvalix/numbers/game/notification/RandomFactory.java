/*
 * Creates a XorWowRandom seeded from the current time, using the low 32 bits of the millisecond
 * clock as the first seed and the high 32 bits as the second. ScoreRules runs it lazily, so the
 * seed is the time of the first getRandom call.
 */
package com.alvalix.numbers.game.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RandomFactory extends Lambda implements Function0 {
    public static final RandomFactory INSTANCE = new RandomFactory();

    RandomFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        return new kotlin.random.XorWowRandom((int) currentTimeMillis, (int) (currentTimeMillis >> 32));
    }
}
