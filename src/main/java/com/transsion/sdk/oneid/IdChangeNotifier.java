/*
 * Keeps a map from requested id type to AppIdInfo, loaded once from OneIdPrefs when the singleton
 * is made and rewritten as JSON on every save. requestId fills an entry from UniqueIdInfo and may
 * update it again when its callback delivers a tsid. notifyChange rewrites every entry holding an
 * id that changed, and getId reads the entry of the type requested last.
 */
package com.transsion.sdk.oneid;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.sdk.oneid.data.AppIdInfo;
import com.transsion.sdk.oneid.data.IdChangeInfo;
import com.transsion.sdk.oneid.data.UniqueIdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the device id for each requested id type and keeps them (with their time) across
 * runs; when one of the device's ids changes, every id made from the old value follows it.
 */
public class IdChangeNotifier {
    private static final String KEY_APP_IDS = "app_ids";
    private static volatile IdChangeNotifier instance;

    private final Context context;
    private final Map<Integer, AppIdInfo> appIds;
    /**
     * Stays -1 until the first requestId, so getId returns "" before then.
     */
    private volatile int lastType = -1;

    private IdChangeNotifier(Context context) {
        this.context = context;
        Map<Integer, AppIdInfo> stored = null;
        try {
            // OneIdPrefs returns "" for a missing key and Gson parses that to null, so a first run
            // starts with an empty map; unparsable JSON is logged and also leaves the map empty.
            stored = new Gson().fromJson(OneIdPrefs.getInstance(context).getString(KEY_APP_IDS), new AppIdInfoMapToken().getType());
        } catch (Exception e) {
            OneIdUtils.logger.logError(e);
        }
        appIds = stored != null ? new ConcurrentHashMap<>(stored) : new ConcurrentHashMap<Integer, AppIdInfo>();
    }

    public static IdChangeNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (IdChangeNotifier.class) {
                if (instance == null) {
                    instance = new IdChangeNotifier(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Makes (or keeps) the id of {@code type}: the system's tsid where the phone has one, else the opid. */
    public void requestId(final int type) {
        lastType = type;
        UniqueIdInfo info = new UniqueIdInfo(context, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String tsid = (String) msg.obj;
                // A non-empty tsid from the callback overwrites the entry for this type, whatever
                // was saved for it before.
                if (!TextUtils.isEmpty(tsid)) {
                    save(type, tsid);
                }
                return true;
            }
        });
        String id = !TextUtils.isEmpty(info.tsid) ? info.tsid : info.opid;
        AppIdInfo known = appIds.get(type);
        // Saves only when the id is new or differs, so an unchanged id keeps the time it was first
        // stored.
        if (known == null || !TextUtils.equals(known.id, id)) {
            save(type, id);
        }
    }

    public String getId() {
        AppIdInfo info = appIds.get(lastType);
        return info != null && info.id != null ? info.id : "";
    }

    public void notifyChange(IdChangeInfo change) {
        OneIdUtils.logger.logInfo("id changed: " + change);
        // A change with an empty old or new value is logged and otherwise ignored.
        if (TextUtils.isEmpty(change.oldValue) || TextUtils.isEmpty(change.newValue)) {
            return;
        }
        for (AppIdInfo info : appIds.values()) {
            if (TextUtils.equals(info.id, change.oldValue)) {
                save(info.type, change.newValue);
            }
        }
    }

    private void save(int type, String id) {
        // The time is in epoch seconds, so 1700000000123 ms is stored as 1700000000.
        appIds.put(type, new AppIdInfo(type, id, System.currentTimeMillis() / 1000));
        OneIdPrefs.getInstance(context).putString(KEY_APP_IDS, new Gson().toJson(appIds));
    }
}
