/*
 * Gathers device and network identifiers through static helpers, most of which catch exceptions
 * and return an empty string instead of throwing. Android ID, IMEI, subscriber ID and serial
 * number are passed through OneIdUtils.hash before being returned, so callers see only hashed
 * values. Android ID and OS version are cached in public static fields that count as set only once
 * non-empty. Cell data is read fresh on each call from TelephonyManager and returned as a sorted
 * list of CellRecord.
 */
package device.info;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.context.AppContext;
import app.device.DeviceIds;
import app.events.CellRecord;

import com.transsion.sdk.oneid.OneIdUtils;
import util.PackageNameProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class DeviceDetails {

    /**
     * Cache of the hashed Android ID; it stays empty until a read returns a non-blank value, so an
     * empty result is retried on the next call.
     */
    public static String androidId;

    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        try {
            // ANDROID_ID is read from secure settings through the shared app context; any failure
            // from the resolver lands in the catch below and yields an empty string.
            String android_id = Settings.Secure.getString(AppContext.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(android_id)) {
                android_id = android_id.trim();
                // Trimming happens before hashing so surrounding whitespace does not change the
                // hash; a value that is only whitespace leaves the cache empty and is re-read next
                // time.
                androidId = TextUtils.isEmpty(android_id) ? "" : OneIdUtils.hash(android_id);
                return androidId;
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Returns the hashed IMEI for the given SIM slot, looked up by reflection on the concrete
     * TelephonyManager class; any exception, such as a missing method or a denied permission, ends
     * in an empty string.
     */
    public static String getImei(int slot) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getAppContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Class telephonyClass = telephonyManager.getClass();
            Method getImei = telephonyClass.getMethod("getImei", int.class);
            String imei = (String) getImei.invoke(telephonyManager, slot);
            if (TextUtils.isEmpty(imei)) {
                // When getImei yields null or empty, the slot's ID from getDeviceId(int) is tried
                // instead; both must come back empty for the method to return "".
                Method getDeviceId = telephonyManager.getClass().getMethod("getDeviceId", int.class);
                imei = (String) getDeviceId.invoke(telephonyManager, slot);
            }
            if (!TextUtils.isEmpty(imei)) {
                return OneIdUtils.hash(imei);
            }
        } catch (Exception ignore) {
        }

        return "";
    }

    /**
     * Builds up to ten distinct CellRecord entries from visible GSM, WCDMA and LTE cells, skipping
     * other cell types, and returns them strongest first by ASU level. Unlike most helpers here it
     * catches no exceptions, so telephony errors reach the caller.
     */
    public static List getCellInfoList(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String mcc = "";
        String mnc = "";
        String networkOperator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
            // The network operator string is split into its first three characters as MCC and the
            // remainder as MNC, e.g. "310260" gives "310" and "260"; these are the fallback codes
            // for cells that do not report their own.
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
        }
        List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
        List list = new ArrayList();
        if (allCellInfo != null) {
            CellRecord record;
            for (CellInfo cellInfo : allCellInfo) {
                record = null;
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                    CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
                    int asuLevel = cellSignalStrengthGsm.getAsuLevel();
                    // A cell is kept only with a positive CID and LAC and a known signal; ASU 99
                    // is the platform's value for an unknown level.
                    if (cellIdentityGsm.getCid() > 0 && cellIdentityGsm.getLac() > 0 && asuLevel != 99) {
                        // Integer.MAX_VALUE is what the cell identity reports when MCC or MNC is
                        // unavailable, so the operator-derived codes are used; otherwise the
                        // cell's own codes go through DeviceInfo.padNumber.
                        if (cellIdentityGsm.getMcc() == Integer.MAX_VALUE || cellIdentityGsm.getMnc() == Integer.MAX_VALUE) {
                            record = new CellRecord(mcc, mnc, cellIdentityGsm.getCid(), cellIdentityGsm.getLac(), asuLevel, cellInfo.isRegistered());
                        } else {
                            record = new CellRecord(athena.DeviceInfo.padNumber(cellIdentityGsm.getMcc()), athena.DeviceInfo.padNumber(cellIdentityGsm.getMnc()), cellIdentityGsm.getCid(), cellIdentityGsm.getLac(), asuLevel, cellInfo.isRegistered());
                        }
                    }
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                    CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
                    int asuLevel = cellSignalStrengthWcdma.getAsuLevel();
                    // Same filter as GSM: a WCDMA cell is identified by its CID and LAC pair.
                    if (cellIdentityWcdma.getCid() > 0 && cellIdentityWcdma.getLac() > 0 && asuLevel != 99) {
                        if (cellIdentityWcdma.getMcc() == Integer.MAX_VALUE || cellIdentityWcdma.getMnc() == Integer.MAX_VALUE) {
                            record = new CellRecord(mcc, mnc, cellIdentityWcdma.getCid(), cellIdentityWcdma.getLac(), asuLevel, cellInfo.isRegistered());
                        } else {
                            record = new CellRecord(athena.DeviceInfo.padNumber(cellIdentityWcdma.getMcc()), athena.DeviceInfo.padNumber(cellIdentityWcdma.getMnc()), cellIdentityWcdma.getCid(), cellIdentityWcdma.getLac(), asuLevel, cellInfo.isRegistered());
                        }
                    }
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                    CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
                    int asuLevel = cellSignalStrengthLte.getAsuLevel();
                    // LTE has no CID or LAC, so the cell identity (CI) and tracking area code
                    // (TAC) fill those two CellRecord fields.
                    if (cellIdentityLte.getCi() > 0 && cellIdentityLte.getTac() > 0 && asuLevel != 99) {
                        if (cellIdentityLte.getMcc() == Integer.MAX_VALUE || cellIdentityLte.getMnc() == Integer.MAX_VALUE) {
                            record = new CellRecord(mcc, mnc, cellIdentityLte.getCi(), cellIdentityLte.getTac(), asuLevel, cellInfo.isRegistered());
                        } else {
                            record = new CellRecord(athena.DeviceInfo.padNumber(cellIdentityLte.getMcc()), athena.DeviceInfo.padNumber(cellIdentityLte.getMnc()), cellIdentityLte.getCi(), cellIdentityLte.getTac(), asuLevel, cellInfo.isRegistered());
                        }
                    }
                }
                if (record != null) {
                    // Duplicates are dropped through list.contains, which depends on how
                    // CellRecord defines equality.
                    if (!list.contains(record)) {
                        list.add(record);
                    }
                }
                // The cap is checked after each add, so the list never exceeds ten; because
                // sorting comes afterwards, these are the first ten kept in platform order, not
                // the ten strongest.
                if(list.size() == 10){
                    break;
                }
            }
        }

        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Subtracting o1's level from o2's orders descending, e.g. levels 12 and 30 sort
                // as 30 then 12.
                return ((CellRecord) o2).asuLevel - ((CellRecord) o1).asuLevel;
            }
        });

        return list;
    }

    /**
     * Asks PackageManager which package installed the app named by PackageNameProvider; an
     * exception gives "", while whatever the platform returns otherwise is passed through
     * unchanged.
     */
    public static String getInstallerPackage() {
        try {
            PackageManager packageManager = AppContext.getAppContext().getPackageManager();
            String installerPackageName = packageManager.getInstallerPackageName(PackageNameProvider.getPackageName());
            return installerPackageName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hashed subscriber ID for a SIM slot, read by reflection through getSubscriberId(int); a null
     * or empty value and any exception all give "".
     */
    public static String getSubscriberId(int slot) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getAppContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Method getSubscriberId = telephonyManager.getClass().getMethod("getSubscriberId", int.class);
            String subscriberid = (String) getSubscriberId.invoke(telephonyManager, slot);
            if (!TextUtils.isEmpty(subscriberid)) {
                return OneIdUtils.hash(subscriberid);
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Resolves the current process name from three sources in order, returning the first non-empty
     * one: Application.getProcessName, the hidden ActivityThread.currentProcessName, then a scan
     * of running processes. Returns null when none of them yields a name.
     */
    public static String getProcessName(Context context) {
        String procname = null;
        String processName = Application.getProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // The class is loaded with initialize set to false so the lookup runs no static
            // initializers; currentProcessName is static, hence the null receiver passed to
            // invoke.
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                procname = (String) invoke;
                if (!TextUtils.isEmpty(procname)) {
                    return procname;
                }
            }
        } catch (Throwable th) {
        }
        // The last fallback matches running processes on this process's pid; it is reached when
        // the first two sources return nothing or fail, including with Throwables that are not
        // Exceptions.
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == android.os.Process.myPid()) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * MCC is the first three characters of the SIM operator from DeviceIds; an empty or shorter
     * value gives "".
     */
    public static String getMcc() {
        String simOperator = DeviceIds.getSimOperator();
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
            return simOperator.substring(0, 3);
        }
        return "";
    }

    /**
     * MNC is everything after the first three characters, e.g. "310260" gives "260", so an
     * operator of exactly three characters yields an empty MNC.
     */
    public static String getMnc() {
        String simOperator = DeviceIds.getSimOperator();
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
            return simOperator.substring(3);
        }
        return "";
    }

    /**
     * Cached OS version; as with androidId, it only counts as set once non-empty, so a failed or
     * blank read is retried on the next call.
     */
    public static String osVersion = "";

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            try {
                // SystemProperties is reached by reflection; get(key, default) is static, so the
                // Class object passed as receiver is ignored. The second property is read only
                // when the first comes back blank.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                osVersion = (String) (get.invoke(c, "ro.tranos.version", ""));
                if (TextUtils.isEmpty(osVersion)) {
                    osVersion = (String) (get.invoke(c, "ro.os_product.version", ""));
                }
            } catch (Exception e) {

            }
        }
        return osVersion;
    }

    /**
     * Hashed device serial: Build.getSerial first, then the ro.serialno system property when that
     * throws, is empty, or reports "unknown"; the result is "" when both give nothing.
     */
    public static String getSerialNumber() {
        String sn = "";
        try {
            sn = Build.getSerial();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(sn) || "unknown".equals(sn)) {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                sn = (String) (get.invoke(c, "ro.serialno"));
            }
        } catch (Exception e) {

        }
        return !TextUtils.isEmpty(sn) ? OneIdUtils.hash(sn) : "";
    }

}
