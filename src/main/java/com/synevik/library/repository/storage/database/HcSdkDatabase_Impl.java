/*
 * Provides the concrete Room database for three tables, DRatingHistory, DAgent and DDraftMessage,
 * and hands out one lazily built DAO for each of its two DAO interfaces. Room calls
 * createOpenHelper to get the SQLite helper, whose delegate creates, drops and checks the schema
 * and writes the identity hash into room_master_table. createInvalidationTracker tells Room which
 * tables to watch for change notifications. Both DAO getters lock on the database instance itself,
 * and clearAllTables empties every table inside one transaction before compacting the file.
 */
package com.synevik.library.repository.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.synevik.library.AgentDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import com.synevik.library.RatingHistoryDao;
import com.synevik.library.RatingHistoryDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import com.synevik.library.TripsProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HcSdkDatabase_Impl extends HcSdkDatabase {
    /**
     * Volatile so that the unlocked read in the getter sees a fully built DAO that another thread
     * published under the lock.
     */
    private volatile TripsProvider agentDao;
    private volatile RatingHistoryDao ratingHistoryDao;

    @Override // com.synevik.library.repository.storage.database.HcSdkDatabase
    public TripsProvider getChatDao() {
        TripsProvider brokersProvider;
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check under the lock stops two threads that both saw null from each building
        // an AgentDaoImpl.
        if (this.agentDao != null) {
            return this.agentDao;
        }
        synchronized (this) {
            if (this.agentDao == null) {
                this.agentDao = new AgentDaoImpl(this);
            }
            brokersProvider = this.agentDao;
        }
        return brokersProvider;
    }

    @Override // com.synevik.library.repository.storage.database.HcSdkDatabase
    public RatingHistoryDao getUserDao() {
        RatingHistoryDao ratingsDao;
        // Same double-checked pattern as getChatDao, on the same lock (this), so first use of the
        // two getters is serialized across both.
        if (this.ratingHistoryDao != null) {
            return this.ratingHistoryDao;
        }
        synchronized (this) {
            if (this.ratingHistoryDao == null) {
                this.ratingHistoryDao = new RatingHistoryDaoImpl(this);
            }
            ratingsDao = this.ratingHistoryDao;
        }
        return ratingsDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the Room builder allowed main-thread
        // queries, because the deletes and VACUUM below are blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit or roll back together: if any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `DRatingHistory`");
            db.execSQL("DELETE FROM `DAgent`");
            db.execSQL("DELETE FROM `DDraftMessage`");
            super.setTransactionSuccessful();
        } finally {
            // These steps run even after a failed delete. The FULL checkpoint copies the
            // write-ahead log back into the main file. VACUUM is tried only outside a transaction
            // because SQLite refuses it inside one, for example when the caller still has an outer
            // transaction open.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has a shadow table and no views are declared, so
        // only the three named tables are tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "DRatingHistory", "DAgent", "DDraftMessage");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The schema version is 1. The two strings passed after the delegate are the identity hash
        // and the legacy hash, which RoomOpenHelper compares with room_master_table when it opens
        // an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DRatingHistory` (`id` INTEGER NOT NULL, `article` INTEGER NOT NULL, `type` INTEGER NOT NULL, `customer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DAgent` (`id` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `role` TEXT NOT NULL, `fullName` TEXT NOT NULL, `locale` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DDraftMessage` (`chatId` INTEGER NOT NULL, `text` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`chatId`))");
                // room_master_table holds a single row at id 42 with the identity hash. That hash
                // must equal the one passed to RoomOpenHelper, or opening the file fails the
                // identity check.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eba3890e1e522a08832abce0f44d7ff0')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // Runs on destructive migration: the tables are dropped first, then each
                // registered callback is told through onDestructiveMigration.
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `DRatingHistory`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `DAgent`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `DDraftMessage`");
                // mCallbacks is null when no callbacks were added to the builder, so every
                // callback loop is guarded.
                if (HcSdkDatabase_Impl.this.mCallbacks != null) {
                    int size = HcSdkDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HcSdkDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(sqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                if (HcSdkDatabase_Impl.this.mCallbacks != null) {
                    int size = HcSdkDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HcSdkDatabase_Impl.this.mCallbacks.get(i)).onCreate(sqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // mDatabase is set and the invalidation tracker is initialized before user
                // callbacks run, so a callback that queries or observes tables already works
                // against the open database.
                HcSdkDatabase_Impl.this.mDatabase = sqliteDatabase;
                HcSdkDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                if (HcSdkDatabase_Impl.this.mCallbacks != null) {
                    int size = HcSdkDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) HcSdkDatabase_Impl.this.mCallbacks.get(i)).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Standard Room step before migrations: it drops any FTS content sync triggers
                // Room created earlier.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                // Each Column gives the name, SQL type, not-null flag and primary-key position (1
                // for the key column, 0 otherwise), mirroring the CREATE TABLE in createAllTables.
                // The empty sets mean no foreign keys and no indices are expected.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("article", new TableInfo.Column("article", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("customer", new TableInfo.Column("customer", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("DRatingHistory", hashMap, hashSet, hashSet2);
                // TableInfo.read inspects the live table. Equality fails on any difference in
                // column, type, nullability or key, and the first table that fails ends validation
                // with an Expected/Found message.
                TableInfo found = TableInfo.read(sqliteDatabase, "DRatingHistory");
                if (!tableInfo.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "DRatingHistory(com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                hashMap2.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
                hashMap2.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                hashMap2.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
                hashMap2.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
                hashMap2.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, 1));
                hashMap2.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("DAgent", hashMap2, hashSet3, hashSet4);
                TableInfo found2 = TableInfo.read(sqliteDatabase, "DAgent");
                if (!tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "DAgent(com.synevik.library.repository.storage.database.models.chat.agents.DAgent).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 1, null, 1));
                // text is the only nullable column, matching its CREATE TABLE definition without
                // NOT NULL.
                hashMap3.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                hashMap3.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("DDraftMessage", hashMap3, hashSet5, hashSet6);
                TableInfo found3 = TableInfo.read(sqliteDatabase, "DDraftMessage");
                if (!tableInfo3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "DDraftMessage(com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "eba3890e1e522a08832abce0f44d7ff0", "cbc5370270587f39bfb338aec45637ca");
        // The helper comes from the factory in the caller's configuration, so the file name and
        // driver come from the Room builder. The RoomOpenHelper is installed as its callback so
        // that it can run the delegate.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist for version 1, so the map of specs is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces returned by the two getters. Room reads this map during
        // initialization to match converter instances given to the builder with the DAO that needs
        // them.
        HashMap hashMap = new HashMap();
        hashMap.put(RatingHistoryDao.class, RatingHistoryDaoImpl.getRequiredConverters());
        hashMap.put(TripsProvider.class, AgentDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
