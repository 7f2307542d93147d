package com.alvalix.numbers.game.db;

import androidx.k.d;
import androidx.k.e;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.db.dao.UserDao;

public abstract class AppDatabase extends e {

    public static final Companion Companion = new Companion();
    /**
     * volatile so a thread reading outside the lock sees the instance as published.
     */
    private static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public static final class Companion {


        private Companion() {
        }

        /**
         * Returns the cached instance when set. Otherwise it builds one under the Companion's lock
         * and caches it.
         */
        public final AppDatabase getDatabase() {
            AppDatabase inst = instance;
            if (inst == null) {
                synchronized (this) {
                    // Another thread may have built it while this one waited for the lock.
                    inst = instance;
                    if (inst == null) {
                        // database builder with main thread queries allowed
                        inst = (AppDatabase) d.a(App.Companion.getInstance(), AppDatabase.class, "numbers_db")
                            .a()
                            .b();
                        instance = inst;
                    }
                }
            }


            return inst;
        }
    }
}
