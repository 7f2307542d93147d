package com.alvalix.numbers.game.notification;

import b.d.b.h;

final class RandomFactory extends h implements b.d.a.a_2 {
    public static final RandomFactory INSTANCE = new RandomFactory();

    RandomFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        // Seeds from the low and high 32 bits of the time, e.g. 0x100000005 ms gives (5, 1).
        return new b.e.e((int) currentTimeMillis, (int) (currentTimeMillis >> 32));
    }
}
