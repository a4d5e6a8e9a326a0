/*
 * Implements the Room database for one table, t_game_delay, which holds per-package rows with a
 * delay count, a maximum delay and start and end times. Room calls createOpenHelper to build the
 * SQLite helper, whose delegate creates, drops, opens and validates the version 1 schema.
 * createInvalidationTracker registers the table so Room's observable queries refresh after writes.
 * delayDao hands out one lazily built DAO that all callers share, and clearAllTables empties the
 * table.
 */
package com.transsion.gameaccelerator.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.GameDelayDao;
import app.db.GameDelayDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameDelayDatabase_Impl extends GameDelayDatabase {
    /**
     * volatile lets the unlocked first check in delayDao see a DAO that another thread fully
     * built.
     */
    public volatile GameDelayDao gameDelayDao;

    @Override // com.transsion.gameaccelerator.db.GameDelayDatabase
    public GameDelayDao delayDao() {
        GameDelayDao gameDelayDao;
        // Once the DAO exists, this fast path returns it without taking the lock.
        if (this.gameDelayDao != null) {
            return this.gameDelayDao;
        }
        // The second null test inside the lock stops two threads that both passed the first check
        // from each building a DAO.
        synchronized (this) {
            if (this.gameDelayDao == null) {
                this.gameDelayDao = new GameDelayDaoImpl(this);
            }
            gameDelayDao = this.gameDelayDao;
        }
        return gameDelayDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row but keeps the table; SQLite keeps the AUTOINCREMENT counter in
            // sqlite_sequence, so new ids continue past the old maximum.
            writableDatabase.execSQL("DELETE FROM `t_game_delay`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the space is reclaimed only when no
            // outer transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no shadow tables or views, so both maps stay empty and t_game_delay is
        // the only table being tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "t_game_delay");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate carries schema version 1, and the two hash strings let RoomOpenHelper
        // detect a schema that changed without a version bump.
        SupportSQLiteOpenHelper create = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) { // from class: com.transsion.gameaccelerator.db.GameDelayDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // These columns and constraints must match the expected TableInfo in
                // onValidateSchema, or validation fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_game_delay` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `delay_times` INTEGER NOT NULL, `max_delay_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens compare against the one this class was
                // built with.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebd0ab3d58cdc85230106ea520b5e36c')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: once the table is dropped, each registered
                // callback gets onDestructiveMigration with the same database.
                db.execSQL("DROP TABLE IF EXISTS `t_game_delay`");
                // mCallbacks may be null, so each callback loop is guarded.
                if (GameDelayDatabase_Impl.this.mCallbacks != null) {
                    int size = GameDelayDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GameDelayDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (GameDelayDatabase_Impl.this.mCallbacks != null) {
                    int size = GameDelayDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GameDelayDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and invalidation tracking is set up before user onOpen
                // callbacks run, so those callbacks see a fully opened database.
                GameDelayDatabase_Impl.this.mDatabase = db;
                GameDelayDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GameDelayDatabase_Impl.this.mCallbacks != null) {
                    int size = GameDelayDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GameDelayDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's FTS sync triggers before a migration; this schema declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: all are NOT NULL, only id has primary-key position 1, and the
                // last argument marks each column as coming from the entity definition.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                hashMap.put("delay_times", new TableInfo.Column("delay_times", "INTEGER", true, 0, null, 1));
                hashMap.put("max_delay_time", new TableInfo.Column("max_delay_time", "INTEGER", true, 0, null, 1));
                hashMap.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                hashMap.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("t_game_delay", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(db, "t_game_delay");
                // The expected schema is compared with the live table read from the file; any
                // difference in the compared attributes fails validation, and the message prints
                // both.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "t_game_delay(com.transsion.gameaccelerator.db.GameDelayInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "ebd0ab3d58cdc85230106ea520b5e36c", "90c2650d2b4d416127ac90bc6c3d0602")).build());
        return create;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Registers the type converters the DAO reports it needs, so Room can check that the
        // builder supplied them.
        hashMap.put(GameDelayDao.class, GameDelayDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
