/*
 * Gives the app one shared Room database through a lazily built singleton. The companion's
 * getDatabase builds it on the first call using double-checked locking on the volatile instance
 * field. Callers then reach the user table through userDao.
 */
package com.alvalix.numbers.game.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvalix.numbers.game.App;
import com.alvalix.numbers.game.db.dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion();
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built database.
     */
    private static volatile AppDatabase instance;

    public abstract UserDao userDao();

    public static final class Companion {


        private Companion() {
        }

        public final AppDatabase getDatabase() {
            // The field is read once into a local, so once the database exists the fast path takes
            // no lock.
            AppDatabase inst = instance;
            if (inst == null) {
                synchronized (this) {
                    // Another thread may have built it while this one waited for the lock.
                    inst = instance;
                    if (inst == null) {
                        // database builder with main thread queries allowed
                        inst = Room.databaseBuilder(App.Companion.getInstance(), AppDatabase.class, "numbers_db")
                            .allowMainThreadQueries()
                            .build();
                        instance = inst;
                    }
                }
            }


            return inst;
        }
    }
}
