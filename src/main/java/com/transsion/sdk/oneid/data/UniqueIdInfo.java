/*
 * Resolves three identifiers at construction: tsid, opid and oaid. Each one is read from
 * OneIdPrefs first, then checked against a live source, and a differing value is reported through
 * IdChangeNotifier. tsid is handled only when OneIdUtils.isSupported allows it, and it is fetched
 * again when the cached value is empty or at least a day old. opid falls back from prefs to an
 * external JSON file, then to a hash of the boot id or a random UUID, and is finally reconciled
 * with that file. oaid compares the cached value with OaidInfoManager. Each stage catches its own
 * exceptions and logs them.
 */
package com.transsion.sdk.oneid.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.sdk.oneid.IdChangeNotifier;
import com.transsion.sdk.oneid.OneIdUtils;
import com.transsion.sdk.oneid.StoragePaths;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

import com.transsion.sdk.oneid.OneIdPrefs;
import oaid.OaidInfoManager;

public class UniqueIdInfo extends OneBaseInfo implements Serializable {
  //上帝id
  public String tsid = "";
  //一机一码
  public String opid = "";
  //广告id
  public String oaid = "";

  @SuppressLint("HardwareIds")
  public UniqueIdInfo(final Context context, final Handler.Callback callback) {
    if (OneIdUtils.isSupported(context)) {
      OneIdPrefs env = OneIdPrefs.getInstance(context);
      // Stays 0 if the prefs read fails, which makes the age check below call for a fetch.
      int fetchTime = 0;
      try {
        tsid = env.getString("oneid");
        fetchTime = env.getInt("oneid_time");
      } catch (Exception e) {
        OneIdUtils.logger.logError(Log.getStackTraceString(e));
      }
      // Current time in whole seconds, narrowed to int to match the stored "oneid_time".
      int currentTime = Long.valueOf(System.currentTimeMillis() / 1000).intValue();
      final String originalId = tsid;
      // 86400 seconds is one day; Math.abs also triggers a fetch when the clock has moved back,
      // for example stored 1000 and now 87400 gives 86400.
      boolean needFetchOid = TextUtils.isEmpty(tsid) || Math.abs(currentTime - fetchTime) >= 86400L;
      if (needFetchOid) {
        try {
          String newId = OneIdUtils.fetchTsid(context, null);
          // An empty result or the literal "UNKNOWN" counts as no answer and keeps the cached
          // value.
          if (!TextUtils.isEmpty(newId) && !TextUtils.equals(newId, "UNKNOWN")) {
            // Only a first-time ID is written to prefs together with its fetch time.
            if (TextUtils.isEmpty(originalId)) {
              tsid = newId;
              try {
                env.putString("oneid", newId);
                env.putInt("oneid_time", currentTime);
              } catch (Exception e) {
                OneIdUtils.logger.logError(Log.getStackTraceString(e));
              }
            } else if (!TextUtils.equals(originalId, newId)) {
              IdChangeNotifier.getInstance(context).notifyChange(new IdChangeInfo("tsid", originalId, newId));
              tsid = newId;
            }
          }
        } catch (Exception e) {
          OneIdUtils.logger.logError(Log.getStackTraceString(e));
          // Only a SecurityException leads to a second fetch, this time with the caller's
          // callback; its return value is not used here.
          if (e instanceof SecurityException) {
            try {
              OneIdUtils.fetchTsid(context, callback);
            } catch (Exception ex) {
              OneIdUtils.logger.logError(Log.getStackTraceString(e));
            }
          }
        }
      }
    }
    try {
      opid = OneIdPrefs.getInstance(context).getString("opid");
      if (TextUtils.isEmpty(opid)) {
        //尝试从外部存储文件读取opid，失败时忽略
        try {
          // A result of 0 means the permission is granted.
          if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
            File opidFile = new File(StoragePaths.getOpidFilePath());
            if (opidFile.exists()) {
              final String json = OneIdUtils.readFile(opidFile);
              if (json != null && json.length() > 0) {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives "" when the file has no "opid" key, which leads on to the
                // fallback below.
                opid = jsonObject.optString("opid", "");
              }
            }
          }
        } catch (Exception e) {
          //ignore exception;
        }
        if (TextUtils.isEmpty(opid) && TextUtils.isEmpty(opid)) {
          try {
            // The boot id is used first; a random UUID is used if it is empty, and either one is
            // hashed before it is stored.
            opid = OneIdUtils.readFile(new File("/proc/sys/kernel/random/boot_id"));
          } catch (Exception e) {
            //ignore exception
          }
          if (TextUtils.isEmpty(opid)) {
            opid = UUID.randomUUID().toString();
          }
          opid = OneIdUtils.hash(opid);
        }
        // Caches whichever value was found, so later constructions take it straight from prefs.
        OneIdPrefs.getInstance(context).putString("opid", opid);
      }
      try {
        String fileOpid = "";
        File file = new File(StoragePaths.getOpidFilePath());
        boolean hasReadStoragePermission = (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0);
        boolean hasWriteStoragePermission = (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0);
        // Reconciling with the external file needs both read and write permission; otherwise the
        // prefs value stands.
        if (hasReadStoragePermission && hasWriteStoragePermission) {
          if (file.exists()) {
            final String json = OneIdUtils.readFile(file);
            if (json != null && json.length() > 0) {
              OneIdUtils.logger.logInfo("read opid success");
              JSONObject jsonObject = new JSONObject(json);
              fileOpid = jsonObject.optString("opid", "");
            }
          }
          // A missing or empty file gives fileOpid "", which is still reported as a change, but
          // opid keeps its value.
          if (!TextUtils.equals(fileOpid, opid)) {
            IdChangeNotifier.getInstance(context).notifyChange(new IdChangeInfo("opid", opid, fileOpid));
            if (!TextUtils.isEmpty(fileOpid)) {
              // A non-empty file value replaces the field, though prefs are not rewritten here.
              opid = fileOpid;
            }
          }
        }

      } catch (Exception e) {
        OneIdUtils.logger.logError(e.getMessage());
      }
    } catch (Exception e) {
      OneIdUtils.logger.logError(Log.getStackTraceString(e));
    }

    try {
      OneIdPrefs env1 = OneIdPrefs.getInstance(context);
      // Uses loadString and saveString rather than the getString and putString calls used for the
      // other IDs.
      oaid = env1.loadString("oaid");
      String newOaid = null;
      try {
        newOaid = OaidInfoManager.getInstance(context).getOaid();
      } catch (Exception e) {
        OneIdUtils.logger.logError(Log.getStackTraceString(e));
      }
      // Same pattern as tsid: store the value only when none is cached, otherwise report a change
      // and take the new value in memory.
      if (!TextUtils.isEmpty(newOaid)) {
        if (TextUtils.isEmpty(oaid)) {
          oaid = newOaid;
          env1.saveString("oaid", newOaid);
        } else if (!TextUtils.equals(oaid, newOaid)) {
          IdChangeNotifier.getInstance(context).notifyChange(new IdChangeInfo("oaid", oaid, newOaid));
          oaid = newOaid;
        }
      }
    } catch (Exception e) {
      OneIdUtils.logger.logError(Log.getStackTraceString(e));
    }
  }
}
