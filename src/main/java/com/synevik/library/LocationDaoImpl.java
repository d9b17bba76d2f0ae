/*
 * Stores search history in a Room table named location, with the columns id, lat, lng, bearing and
 * date. Each public method wraps its work in a Callable and hands it to CoroutinesRoom.execute
 * together with the caller's continuation. The two write methods pass true and run inside an
 * explicit begin/end transaction. getHistory passes false and a cancellation signal. The insert
 * adapter and the delete statement are built once in the constructor and reused, and one
 * DateConverter handles dates in both directions.
 */
package com.synevik.library;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocationDaoImpl implements SearchHistoryStore {
    private final RoomDatabase database;

    /**
     * Prepared INSERT OR REPLACE, so a row whose key conflicts with an existing one replaces it
     * instead of failing.
     */
    private final EntityInsertionAdapter<SearchHistoryItem> insertionAdapter;

    /**
     * Shared DELETE-all statement. Every acquire must be paired with a release, as clearHistory
     * does in its finally.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * The same converter writes dates in bind and reads them in getHistory, so both directions
     * agree on the stored timestamp form.
     */
    private final DateConverter converters = new DateConverter();

    public LocationDaoImpl(RoomDatabase _database) {
        this.database = _database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryItem>(_database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `location` (`id`,`lat`,`lng`,`bearing`,`date`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryItem entity) {
                // Placeholders are 1-based and follow the column list in createQuery(): id, lat, lng,
                // bearing, date.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLng());
                statement.bindDouble(4, entity.getBearing());
                // When dateToTimestamp returns null, column 5 gets NULL instead of a number.
                final Long _tmp = converters.dateToTimestamp(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM location";
                return _query;
            }
        };
    }

    /**
     * No extra type converters are reported; the list returned is empty and immutable.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object clearHistory(Continuation<? super Unit> $completion) {
        // Passing true marks this as a write that runs in a transaction. Unit is the result once
        // the delete completes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                // database.setTransactionSuccessful() is reached only when the delete did not throw. The finally always
                // runs database.endTransaction() and hands the statement back to deleteAdapter.
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getHistory(Continuation<? super List<SearchHistoryItem>> $completion) {
        final String _sql = "SELECT * FROM location";
        // Takes zero bound arguments because the query has no placeholders. The pooled statement
        // is released in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to CoroutinesRoom.execute so the query can be cancelled together with the calling
        // coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SearchHistoryItem>>() {
            @Override
            public List<SearchHistoryItem> call() throws Exception {
                // false means the cursor is not copied into memory first; the last argument is a
                // null cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws here instead of being read at the wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    // Sized to the row count. An empty table yields an empty list, not null.
                    final List<SearchHistoryItem> _result = new ArrayList<SearchHistoryItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchHistoryItem _item;
                        final Integer _tmpId;
                        // id is nullable, so a NULL column becomes a null Integer instead of 0
                        // from getInt.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final double _tmpLat;
                        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        final double _tmpLng;
                        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                        final float _tmpBearing;
                        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
                        final Long _tmp;
                        // A NULL date is passed to fromTimestamp as null instead of being read as
                        // 0.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        final Date _tmpDate;
                        _tmpDate = converters.fromTimestamp(_tmp);
                        _item = new SearchHistoryItem(_tmpId,_tmpLat,_tmpLng,_tmpBearing,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if reading a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object addSearch(SearchHistoryItem searchQuery, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                // database.setTransactionSuccessful() runs only when the insert did not throw, and database.endTransaction() always
                // runs in finally. The long from insertionAdapter.insertAndReturnId is returned.
                try {
                    final long _result = insertionAdapter.insertAndReturnId(searchQuery);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
