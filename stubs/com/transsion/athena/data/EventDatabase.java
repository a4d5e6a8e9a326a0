package com.transsion.athena.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.transsion.ga.StoreException;

import config.AppIdUpdate;
import config.TidInfo;
import tracking.BatchCallback;
import tracking.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics SDK's database (outside code, not available here): SQLite tables of
 * tracked events (status 0 pending, 1 handed out, 2 uploaded), of the configuration of each app id
 * and tracking id, and of named counters. The writes that report a {@link StoreException} fail with
 * one until {@link #setEnabled} turns the database on.
 */
public class EventDatabase extends SQLiteOpenHelper {

    public enum Table {
        EVENTS("events"), APPID_CONFIG("appid_config"), TID_CONFIG("tid_config");

        public final String sqlName;

        Table(String sqlName) {
            this.sqlName = sqlName;
        }
    }

    private volatile boolean enabled;

    public EventDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER, type INTEGER,"
                + " priority INTEGER, name TEXT, event_id INTEGER, content TEXT, time INTEGER, status INTEGER DEFAULT 0, upload_tid TEXT)");
        db.execSQL("CREATE TABLE appid_config (appid INTEGER PRIMARY KEY, config TEXT)");
        db.execSQL("CREATE TABLE tid_config (tid INTEGER PRIMARY KEY, config TEXT)");
        db.execSQL("CREATE TABLE records (key TEXT PRIMARY KEY, value INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private SQLiteDatabase writable() throws StoreException {
        if (!enabled) {
            throw new StoreException("database not enabled", null);
        }
        return getWritableDatabase();
    }

    /** The oldest pending events, higher priority first, at most {@code limit}; handed to the callback. */
    public int query(Table table, int limit, BatchCallback callback) throws StoreException {
        List<EventRecord> events = select("status = 0", new String[0], "priority DESC, _id", String.valueOf(limit));
        deliver(callback, events);
        return events.size();
    }

    public int insert(Table table, EventRecord event, int priority) throws StoreException {
        try {
            ContentValues values = new ContentValues();
            values.put("tid", event.tid);
            values.put("type", event.type);
            values.put("priority", priority);
            values.put("name", event.name);
            values.put("event_id", event.eventId);
            values.put("content", event.content);
            values.put("time", event.time);
            event.id = writable().insertOrThrow(table.sqlName, null, values);
            return 1;
        } catch (SQLException e) {
            throw new StoreException("insert failed", e);
        }
    }

    public int insertAll(Table table, ArrayList events, BatchCallback callback) throws StoreException {
        List<EventRecord> inserted = new ArrayList<>();
        for (Object event : events) {
            insert(table, (EventRecord) event, 0);
            inserted.add((EventRecord) event);
        }
        deliver(callback, inserted);
        return inserted.size();
    }

    /** Deletes the events of the time range, only those named {@code filter} unless it is null. */
    public int deleteBetween(Table table, long start, long end, String filter) throws StoreException {
        try {
            return filter == null
                    ? writable().delete(table.sqlName, "time BETWEEN ? AND ?", new String[]{String.valueOf(start), String.valueOf(end)})
                    : writable().delete(table.sqlName, "time BETWEEN ? AND ? AND name = ?", new String[]{String.valueOf(start), String.valueOf(end), filter});
        } catch (SQLException e) {
            throw new StoreException("delete failed", e);
        }
    }

    public EventPage queryPage(Table table, long start, long end, String filter, int offset, int limit) throws StoreException {
        String where = filter == null ? "time BETWEEN ? AND ?" : "time BETWEEN ? AND ? AND name = ?";
        String[] args = filter == null ? new String[]{String.valueOf(start), String.valueOf(end)}
                : new String[]{String.valueOf(start), String.valueOf(end), filter};
        List<EventRecord> all = select(where, args, "_id", null);
        return new EventPage(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())), all.size());
    }

    /** Hands every pending event to the callback. */
    public void flush(BatchCallback callback) throws StoreException {
        deliver(callback, select("status = 0", new String[0], "priority DESC, _id", null));
    }

    /** Marks the events as handed out at {@code time}; the callback gets them. */
    public void updateStatus(Table table, List ids, long time, String filter, BatchCallback callback) throws StoreException {
        ContentValues values = new ContentValues();
        values.put("status", 1);
        values.put("time", time);
        update(table, values, ids);
        deliver(callback, select(inIds(ids), strings(ids), "_id", null));
    }

    public void markUploaded(Table table, List ids, String uploadTid) throws StoreException {
        ContentValues values = new ContentValues();
        values.put("status", 2);
        values.put("upload_tid", uploadTid);
        update(table, values, ids);
    }

    public void deleteByIds(Table table, List ids, BatchCallback callback) throws StoreException {
        List<EventRecord> deleted = select(inIds(ids), strings(ids), "_id", null);
        try {
            writable().delete(table.sqlName, inIds(ids), strings(ids));
        } catch (SQLException e) {
            throw new StoreException("delete failed", e);
        }
        deliver(callback, deleted);
    }

    public void remove(Table table, int id) {
        getWritableDatabase().delete(table.sqlName, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Empties every table. */
    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        for (String name : new String[]{"events", "appid_config", "tid_config", "records"}) {
            db.delete(name, null, null);
        }
    }

    public void saveAppId(Table table, AppIdData data) {
        replace(table, "appid", data.appId, data.config);
    }

    public void saveTid(Table table, TidInfo info) {
        replace(table, "tid", info.tid, info.config);
    }

    /** Keeps a named counter of the table. */
    public void saveRecord(Table table, String key, long value) {
        ContentValues values = new ContentValues();
        values.put("key", table.sqlName + "." + key);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Adds the app id entries that are not there yet. */
    public void insertList(Table table, List list) throws StoreException {
        try {
            for (Object item : list) {
                ContentValues values = new ContentValues();
                values.put("appid", ((AppIdData) item).appId);
                values.put("config", ((AppIdData) item).config);
                writable().insertWithOnConflict(table.sqlName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } catch (SQLException e) {
            throw new StoreException("insert failed", e);
        }
    }

    /** Mode 0 replaces all app id entries by the list; any other mode replaces only the listed ones. */
    public void replaceList(Table table, List list, int mode) {
        if (mode == 0) {
            getWritableDatabase().delete(table.sqlName, null, null);
        }
        for (Object item : list) {
            saveAppId(table, (AppIdData) item);
        }
    }

    /** Sets the configuration of an app id; a missing entry is added only when {@code insert} is true. */
    public void updateAppId(Table table, AppIdUpdate update, boolean insert) throws StoreException {
        try {
            ContentValues values = new ContentValues();
            values.put("config", update.config);
            int rows = writable().update(table.sqlName, values, "appid = ?", new String[]{String.valueOf(update.appId)});
            if (rows == 0 && insert) {
                replace(table, "appid", update.appId, update.config);
            }
        } catch (SQLException e) {
            throw new StoreException("update failed", e);
        }
    }

    /** The entries of a table: {@link AppIdData}, {@link TidInfo} or {@link EventRecord}. */
    public List loadAll(Table table) throws StoreException {
        if (table == Table.EVENTS) {
            return select(null, null, "_id", null);
        }
        List result = new ArrayList();
        try (Cursor c = getReadableDatabase().query(table.sqlName, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                result.add(table == Table.APPID_CONFIG ? new AppIdData(c.getInt(0), c.getString(1)) : new TidInfo(c.getLong(0), c.getString(1)));
            }
        } catch (SQLException e) {
            throw new StoreException("load failed", e);
        }
        return result;
    }

    private void replace(Table table, String keyColumn, long key, String config) {
        ContentValues values = new ContentValues();
        values.put(keyColumn, key);
        values.put("config", config);
        getWritableDatabase().insertWithOnConflict(table.sqlName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void update(Table table, ContentValues values, List ids) throws StoreException {
        try {
            writable().update(table.sqlName, values, inIds(ids), strings(ids));
        } catch (SQLException e) {
            throw new StoreException("update failed", e);
        }
    }

    private List<EventRecord> select(String where, String[] args, String order, String limit) throws StoreException {
        List<EventRecord> events = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("events", new String[]{"_id", "tid", "type", "name", "event_id", "content", "time"},
                where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                EventRecord event = new EventRecord(c.getLong(1), c.getInt(2), c.getString(3), c.getLong(4), c.getString(5), c.getLong(6));
                event.id = c.getLong(0);
                events.add(event);
            }
        } catch (SQLException e) {
            throw new StoreException("query failed", e);
        }
        return events;
    }

    private static String inIds(List ids) {
        return "_id IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")";
    }

    private static String[] strings(List ids) {
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        return args;
    }

    private static void deliver(BatchCallback callback, List<EventRecord> events) {
        if (callback != null) {
            callback.onBatch(events);
        }
    }
}
