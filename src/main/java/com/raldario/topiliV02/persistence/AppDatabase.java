/*
 * Keeps one process-wide Room database named app_db and hands it out through
 * Companion.getDatabase, which builds it on the first request and then returns the stored
 * instance. Five abstract getters return the DAOs.
 */
package com.raldario.topiliV02.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDatabase extends RoomDatabase {

    public abstract UserInfoDao getItemDao();

    public abstract VendorDao2 getTransactionDao();

    public abstract ComplaintTypeDao getCategoryDao();

    public abstract VendorDao getCartDao();

    public abstract ProductDao getSettingsDao();

    /**
     * volatile makes a database stored by setInstance visible to threads that read it in
     * getDatabase's first, unlocked check.
     */
    private static volatile AppDatabase instance = null;

    private static final Object lock = new Object();

    public final static AppDatabase.Companion Companion = new AppDatabase.Companion(null);

    public static final AppDatabase getInstance() {
        return AppDatabase.instance;
    }

    public static final Object getLock() {
        return AppDatabase.lock;
    }

    public static final void setInstance(AppDatabase database) {
        AppDatabase.instance = database;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Checks once without the lock so that later calls skip synchronization, then checks again
         * inside the lock so that two threads arriving together build only one database.
         */
        public final AppDatabase getDatabase(Context context) {
            AppDatabase database = AppDatabase.getInstance();
            if (database == null) {
                synchronized (AppDatabase.getLock()) {
                    database = AppDatabase.getInstance();
                    if (database == null) {
                        database = this.buildDatabase(context);
                        AppDatabase.setInstance(database);
                    }
                }
            }

            return database;
        }

        private AppDatabase buildDatabase(Context context) {
            // The application context is used so the database does not keep a reference to a
            // short-lived context passed in.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_db");
            // When the stored schema version does not match, Room drops and recreates the tables
            // instead of requiring a migration, so data on the device is lost.
            builder.fallbackToDestructiveMigration();
            RoomDatabase database = builder.build();
            return (AppDatabase) database;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
