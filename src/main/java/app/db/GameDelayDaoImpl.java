/*
 * Implements the game delay DAO over a Room database and its t_game_delay table. clearAll runs a
 * shared DELETE statement inside a transaction. getRecentDelays returns LiveData that Room's
 * invalidation tracker recomputes whenever that table changes, mapping each cursor row into a
 * GameDelayInfo.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.transsion.gameaccelerator.db.GameDelayInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameDelayDaoImpl implements GameDelayDao {
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteStatement;

    public GameDelayDaoImpl(final RoomDatabase _db) {
        this.database = _db;
        // The DELETE statement is compiled lazily and reused, so acquire and release must stay
        // paired for the next caller to take it again.
        this.deleteStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                final StringBuilder _sql = new StringBuilder();
                _sql.append("DELETE FROM t_game_delay");
                return _sql.toString();
            }
        };
    }

    /**
     * No type converters are needed because every column is read as a long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int clearAll() {
        // Room checks that no suspending transaction is active before this blocking delete runs.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _result;
        database.beginTransaction();
        try {
            // Returns the number of rows deleted, for example 7 when the table held 7 records, or
            // 0 on an empty table.
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws: the transaction ends, rolled back unless marked
            // successful, and the statement goes back to be shared.
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
        return _result;
    }

    @Override
    public LiveData<List<GameDelayInfo>> getRecentDelays() {
        // Newest first by id and capped at 10 rows: with ids 1 to 15 stored, the list holds 15
        // down to 6.
        final String _sql = "SELECT * FROM t_game_delay ORDER BY id DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().
                createLiveData(new String[]{"t_game_delay"},
                        false,
                        new Callable<List<GameDelayInfo>>() {
                            @Override
                            public List<GameDelayInfo> call() {
                                // The same acquired query object is used on every rerun, so it is
                                // released in finalize rather than after each call.
                                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                                try {
                                    // Column indexes are looked up once per run, and a missing
                                    // column throws instead of reading the wrong data.
                                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
                                    final int _cursorIndexOfDelayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "delay_times");
                                    final int _cursorIndexOfMaxDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "max_delay_time");
                                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                                    final List<GameDelayInfo> _result = new ArrayList<GameDelayInfo>(_cursor.getCount());
                                    while (_cursor.moveToNext()) {
                                        final GameDelayInfo _item;
                                        final long _tmpId;
                                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                                        final String _tmpPackageName;
                                        // package_name is the only column checked for null; the
                                        // numeric columns are read without a null check.
                                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                                            _tmpPackageName = null;
                                        } else {
                                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                                        }
                                        final int _tmpDelayTimes;
                                        _tmpDelayTimes = _cursor.getInt(_cursorIndexOfDelayTimes);
                                        final int _tmpMaxDelayTime;
                                        _tmpMaxDelayTime = _cursor.getInt(_cursorIndexOfMaxDelayTime);
                                        final long _tmpStartTime;
                                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                                        final long _tmpEndTime;
                                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                                        _item = new GameDelayInfo(_tmpId, _tmpPackageName, _tmpDelayTimes, _tmpMaxDelayTime, _tmpStartTime, _tmpEndTime);
                                        _result.add(_item);
                                    }
                                    return _result;
                                } finally {
                                    // Closed even on failure, so repeated invalidations do not
                                    // leave cursors open.
                                    _cursor.close();
                                }
                            }

                            @Override
                            public void finalize() {
                                _statement.release();
                            }
                        });
    }
}
