/*
 * Wraps an EventDatabase stored as athena.db, plus the event and temp directories under the app's
 * files dir, so the rest of the tracker has one object for storing, querying, marking and deleting
 * events and for saving app-id and tid configuration. Most database calls are wrapped so that a
 * StoreException goes to ErrorReporter and the method returns a fallback value (-1, 0, false or
 * null) or nothing. Callers must therefore check return values rather than catch exceptions.
 * File-based upload work goes through processPendingFiles, which hands each ready event file to an
 * UploadListener, and cleanupEvents, which removes files and then rows.
 */
package athena;

import android.util.Log;

import app.context.AppContext;
import app.events.PostEventFileTask;
import app.events.PriorityTask;
import app.events.TaskRegistry;

import com.transsion.athena.data.AppIdData;
import com.transsion.athena.data.EventDatabase;
import com.transsion.athena.data.EventDatabase.Table;
import com.transsion.athena.data.EventPage;
import com.transsion.ga.StoreException;

import config.AppIdUpdate;
import config.StorageConfig;
import config.TidInfo;

import device.info.ErrorReporter;

import util.PackageNameProvider;

import tracking.BatchCallback;
import tracking.EventRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventStore {
    /**
     * Created in the constructor under the name athena.db; all table reads and writes below go
     * through it.
     */
    public EventDatabase database;
    /**
     * Base path for the event and temp directories; each method rebuilds those paths from it plus
     * File.separator and a StorageConfig name.
     */
    public String filesDir;

    public EventStore() {
        // PackageNameProvider and Logger are set up before AppContext is used to open the database
        // and read the files dir.
        PackageNameProvider.load();
        Logger.init();
        this.database = new EventDatabase(
                 AppContext.getAppContext(), "athena.db");
        this.filesDir = AppContext.getAppContext().getFilesDir().getPath();
    }

    /**
     * Returns what database.query returns, or -1 on a StoreException, unlike the other int methods
     * here, which fall back to 0.
     */
    public int queryEvents(int limit, BatchCallback callback) {
        try {
            return this.database.query(Table.EVENTS, limit, callback);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return -1;
        }
    }

    /**
     * The start and end bounds and the filter go straight to the database; a failure is reported
     * and returns 0, the same as deleting nothing.
     */
    public int deleteEventsBetween(long start, long end, String filter) {
        try {
            return this.database.deleteBetween(Table.EVENTS, start, end, filter);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return 0;
        }
    }

    /**
     * On failure 0 is returned, so a failed batch looks the same as zero rows inserted.
     */
    public int insertEvents(ArrayList events, BatchCallback callback) {
        try {
            return this.database.insertAll(Table.EVENTS, events, callback);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return 0;
        }
    }

    public int insertEvent(EventRecord event) {
        // Types 1 and 2 are stored with priority 1 and all others with 0; for example, type 2
        // gives 1 and type 5 gives 0.
        int priority = (event.getType() == 1 || event.getType() == 2) ? 1 : 0;
        try {
            return this.database.insert(Table.EVENTS, event, priority);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return 0;
        }
    }

    /**
     * Callback used by processPendingFiles, called once for each event file that is ready to
     * upload.
     */
    public interface UploadListener {
        void deliver(PriorityTask priorityTask);
    }

    /**
     * Reads one page of EVENTS within start to end with the filter applied; returns null on a
     * StoreException, so callers must null-check.
     */
    public EventPage queryEventPage(long start, long end, String filter, int offset, int limit) {
        try {
            return database.queryPage(Table.EVENTS, start, end, filter, offset, limit);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return null;
        }
    }

    public void clearCache() {
        // This call sits outside the try below, so only the directory deletions are guarded; if
        // deleting the event directory throws, the temp directory is left in place.
        this.database.clear();
        try {
            Uploader.deleteDir(new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.EVENT_DIR).toString());
            Uploader.deleteDir(new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.TEMP_DIR).toString());
        } catch (Exception e) {
            Logger.LOG.error(Log.getStackTraceString(e));
        }
    }

    /**
     * A name that already contains upload is sent as is. An f_ or r_ file is first renamed with an
     * upload suffix, so a later pass sends it without renaming again. Any other file is skipped.
     */
    public void processPendingFiles(long tid, UploadListener upListener) {
        File target;
        String privacyPath = new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.EVENT_DIR).toString();
        if (new File(privacyPath).exists()) {
            // Only files that Uploader.listFilesForId returns for this tid are visited.
            for (File pending : Uploader.listFilesForId(privacyPath, tid)) {
                if (!pending.getName().contains("upload")) {
                    target = null;
                    if (!pending.getName().startsWith("f_") && !pending.getName().startsWith("r_")) {
                    } else {
                        // append "upload" and the current time to the file name
                        File renamed = new File(new StringBuilder().append(pending.getPath()).append("upload").append(System.currentTimeMillis()).toString());
                        // If renameTo fails, target stays null and the file keeps its old name, so
                        // it is listed again on the next call.
                        if (pending.renameTo(renamed)) {
                            target = renamed;
                        }
                    }
                } else {
                    target = pending;
                }
                if (target != null) {
                    // Every delivered task carries the same tracking id, together with whatever the
                    // registry holds for it.
                    upListener.deliver(new PostEventFileTask(tid, target, TaskRegistry.getInstance().lookup(tid)));
                }
            }
        }
        // The temp directory is removed whether or not any files were delivered; a deletion error
        // is only logged.
        privacyPath = new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.TEMP_DIR).toString();
        if (new File(privacyPath).exists()) {
            try {
                Uploader.deleteDir(privacyPath);
            } catch (Exception e) {
                Logger.LOG.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Saves one app-id record into APPID_CONFIG; a failure is reported and gives the caller no
     * result.
     */
    public void saveAppIdConfig(AppIdData appIdConfig) {
        try {
            // lets the catch below compile; the call does not declare the exception
            if (false) {
                throw (StoreException) null;
            }
            this.database.saveAppId(Table.APPID_CONFIG, appIdConfig);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Writes a key and a long value into EVENTS through saveRecord; errors are reported, not
     * returned.
     */
    public void saveEventRecord(String key, long value) {
        try {
            // lets the catch below compile; the call does not declare the exception
            if (false) {
                throw (StoreException) null;
            }
            this.database.saveRecord(Table.EVENTS, key, value);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * A StoreException is reported and the call returns normally, as in the other void writers.
     */
    public void insertAppIdConfigs(List list) {
        try {
            this.database.insertList(Table.APPID_CONFIG, list);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * mode is passed unchanged to replaceList, which decides what it means.
     */
    public void replaceAppIdConfigs(List list, int mode) {
        try {
            // lets the catch below compile; the call does not declare the exception
            if (false) {
                throw (StoreException) null;
            }
            this.database.replaceList(Table.APPID_CONFIG, list, mode);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * The ids, time, filter and callback are all handed to updateStatus unchanged.
     */
    public void updateEventStatus(List list, long time, String filter, BatchCallback callback) {
        try {
            this.database.updateStatus(Table.EVENTS, list, time, filter, callback);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Passes the listed events and uploadTid to markUploaded on EVENTS.
     */
    public void markEventsUploaded(List list, String uploadTid) {
        try {
            this.database.markUploaded(Table.EVENTS, list, uploadTid);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * With deleteFiles true, every event file not starting with f_ or r_ is deleted outright,
     * while a prefixed file is deleted only if its id is in eventIds; the temp directory is then
     * removed.
     */
    public void cleanupEvents(List eventIds, boolean deleteFiles, BatchCallback batchCallback) {
        File dir;
        // With deleteFiles false, no files are touched and only the database rows are deleted.
        if (deleteFiles) {
            String eventPath = new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.EVENT_DIR).toString();
            dir = new File(eventPath);
            if (dir.exists()) {
                for (File entry : Uploader.listFiles(eventPath)) {
                    String name = entry.getName();
                    // Example: for f_42-abc the parsed id is 42L, and the file is deleted only if
                    // eventIds contains the Long 42. The name needs a '-' after a numeric id for
                    // the parse to succeed, and the list must hold Long values for contains to
                    // match.
                    if (!name.startsWith("f_") && !name.startsWith("r_")) {
                        boolean deleted = Uploader.deleteFile(entry);
                        Logger.LOG.info(new StringBuilder().append("cleanupEvents deleteFile ").append(name).append(" ").append(deleted).toString());
                    } else if (eventIds.contains(Long.parseLong(name.substring(2, name.indexOf(45))))) {
                        // the id sits between the two-char prefix and the first '-'
                        boolean deleted = Uploader.deleteFile(entry);
                        Logger.LOG.info(new StringBuilder().append("cleanupEvents deleteFile ").append(name).append(" ").append(deleted).toString());
                    }
                }
            }
            // The temp directory is cleared in full, whichever ids were passed.
            dir = new File(new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.TEMP_DIR).toString());
            if (dir.exists()) {
                try {
                    Uploader.deleteDir(new StringBuilder().append(filesDir).append(File.separator).append(StorageConfig.TEMP_DIR).toString());
                } catch (Exception e) {
                    Logger.LOG.error(Log.getStackTraceString(e));
                }
            }
        }
        // Rows are deleted after the files, and even when deleteFiles is false.
        try {
            this.database.deleteByIds(Table.EVENTS, eventIds, batchCallback);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Saves tid configuration into TID_CONFIG; errors are reported only.
     */
    public void saveTidConfig(TidInfo tidInfo) {
        try {
            // lets the catch below compile; the call does not declare the exception
            if (false) {
                throw (StoreException) null;
            }
            this.database.saveTid(Table.TID_CONFIG, tidInfo);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * flag is passed unchanged to updateAppId.
     */
    public void updateAppIdConfig(AppIdUpdate appIdUpdate, boolean flag) {
        try {
            this.database.updateAppId(Table.APPID_CONFIG, appIdUpdate, flag);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Calls flush on the whole database rather than on one table, passing the callback along.
     */
    public void flushEvents(BatchCallback batchCallback) {
        try {
            this.database.flush(batchCallback);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * Returns true once remove completes without a StoreException, and false after reporting one;
     * it does not tell whether a row with that id existed.
     */
    public boolean removeEvent(int id) {
        try {
            // lets the catch below compile; the call does not declare the exception
            if (false) {
                throw (StoreException) null;
            }
            this.database.remove(Table.EVENTS, id);
            return true;
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return false;
        }
    }

    /**
     * Always passes true; no method in this class passes false.
     */
    public void setDatabaseEnabled() {
        this.database.setEnabled(true);
    }

    /**
     * Returns what loadAll gives for APPID_CONFIG, or null on a StoreException, so callers must
     * separate null from an empty list.
     */
    public List loadAppIdConfigs() {
        try {
            return this.database.loadAll(Table.APPID_CONFIG);
        } catch (StoreException e) {
            ErrorReporter.getInstance().report(e);
            return null;
        }
    }
}
