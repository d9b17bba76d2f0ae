package com.obrerex.shared.db;

import androidx.room.j;
import androidx.room.j0;
import androidx.room.p;

import com.synevik.library.bb4;
import com.synevik.library.cb4;
import com.synevik.library.dm2;
import com.synevik.library.ed4;
import com.synevik.library.g92;
import com.synevik.library.h92;
import com.synevik.library.hg;
import com.synevik.library.ic0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile g92 locationDao;

  @Override
  public g92 getDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check under the lock keeps two threads from each building an h92.
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new h92(this);
        }
        return locationDao;
      }
    }
  }

  @Override
  protected p g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty: no shadow tables or views, and only `location` is tracked.
    return new p(this, _shadowTablesMap, _viewTables, "location");
  }

  @Override
  protected cb4 h(j config) {
    final j0 _openCallback = new j0(config, new j0.a(8) {
      @Override
      public void a(bb4 db) {
        db.v("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `bearing` REAL NOT NULL, `date` INTEGER NOT NULL)");
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the first hash string passed alongside the callback below;
        // both are literals, so change them together with the schema.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e63520e999a246a0510c68fcab785ef5')");
      }

      @Override
      public void b(bb4 db) {
        // The table is dropped before the callbacks in h run, so they see the database without
        // `location`.
        db.v("DROP TABLE IF EXISTS `location`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(bb4 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(bb4 db) {
        // The field is set before w(db) and the registered callbacks run, so they can already
        // reach the opened database.
        AppDatabase_Impl.this.a_4 = db;
        AppDatabase_Impl.this.w(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(bb4 db) {
      }

      @Override
      public void f(bb4 db) {
        ic0.b(db);
      }

      @Override
      protected j0.b g(bb4 db) {
        // Compare the expected `location` schema with the one found on disk
        final HashMap<String, ed4.a> _columnsLocation = new HashMap<String, ed4.a>(5);
        // Only `id` has a non-zero key position (1), making it the sole primary key column; the
        // others use 0 and are NOT NULL.
        _columnsLocation.put("id", new ed4.a("id", "INTEGER", false, 1, null, 1));
        _columnsLocation.put("lat", new ed4.a("lat", "REAL", true, 0, null, 1));
        _columnsLocation.put("lng", new ed4.a("lng", "REAL", true, 0, null, 1));
        _columnsLocation.put("bearing", new ed4.a("bearing", "REAL", true, 0, null, 1));
        _columnsLocation.put("date", new ed4.a("date", "INTEGER", true, 0, null, 1));
        final HashSet<ed4.b> _foreignKeysLocation = new HashSet<ed4.b>(0);
        final HashSet<ed4.d> _indicesLocation = new HashSet<ed4.d>(0);
        final ed4 _infoLocation = new ed4("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final ed4 _existingLocation = ed4.a(db, "location");
        // Any difference in columns, declared types, nullability, key positions, foreign keys or
        // indices between the expected and on-disk table yields a failing result whose message
        // shows both schemas.
        if (!_infoLocation.equals(_existingLocation)) {
          return new j0.b(false, "location(com.obrerex.shared.db.LocationDataDb).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        return new j0.b(true, null);
      }
    }, "e63520e999a246a0510c68fcab785ef5", "7da64f32a6ec05d6136529fecb1e877e");
    final cb4.b _sqliteConfig = cb4.b.a(config.b).c(config.c).b(_openCallback).a();
    return config.a.a(_sqliteConfig);
  }

  @Override
  public List<dm2> j(
      Map<Class<? extends hg>, hg> autoMigrationSpecs) {
    // No auto-migrations are supplied, so the given specs map is never read here.
    return Arrays.asList(new dm2[0]);
  }

  @Override
  public Set<Class<? extends hg>> p(
      ) {
    final HashSet<Class<? extends hg>> _autoMigrationSpecsSet = new HashSet<Class<? extends hg>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(g92.class, h92.h());
    return _typeConvertersMap;
  }
}
