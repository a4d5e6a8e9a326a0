package com.transsion.hubsdk.hwinfo;

import android.content.Context;

import java.util.List;

/**
 * Every member here throws RuntimeException when called, so only the signatures can be relied on.
 */
public class TranHwInfoManager {

    /**
     * The constructor takes a service, yet every getter below is static, so callers need no
     * instance to reach them.
     */
    public TranHwInfoManager(Context context, ITranHwInfoManager service){
        throw new RuntimeException("Stub!");
    }

    /**
     * Get ctp name.
     *
     * @return The name of the ctp device
     */
    public static String tranGetCtpName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get ctp firmware version.
     *
     * @return The firmware version information of the ctp device
     */
    public static String tranGetCtpFrimwareVersion() {
        // The misspelling "Frimware" matches the interface method and must be kept as written.
        throw new RuntimeException("Stub!");
    }

    /**
     * Get cameras name.
     *
     * @return The list of image sensor name
     */
    public static List<String> tranGetImageSensorList() {
        // The result is a list of names, not a single value like the camera getters below.
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of screen ic.
     *
     * @return the name of screen ic
     */
    public static String tranGetLcmName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of the sub2 camera.
     *
     * @return the name of the sub2 camera
     */
    public static String tranGetSub2CameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of the main2 camera.
     *
     * @return the name of the main2 camera
     */
    public static String tranGetMain2CameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of the main3 camera.
     *
     * @return the name of the main3 camera
     */
    public static String tranGetMain3CameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of the main4 camera.
     *
     * @return the name of the main4 camera
     */
    public static String tranGetMain4CameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of back camera.
     *
     * @return the name of back camera
     */
    public static String tranGetBackCameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the name of front camera.
     *
     * @return the name of front camera
     */
    public static String tranGetFrontCameraName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the temperature of battery.
     *
     * @return the value of battery temperature
     */
    public static int tranGetBatteryTemp() {
        // The int return carries no unit, so callers must not assume a scale.
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the battery capacity.
     *
     * @return The battery capacity
     */
    public static int tranGetBatteryCapcity() {
        // The misspelling "Capcity" matches the interface method and must be kept as written.
        throw new RuntimeException("Stub!");
    }

    /**
     * Get the current battery voltage.
     *
     * @return The current battery voltage
     */
    public static int tranGetBatteryVoltageNow() {
        // The int return carries no unit, so callers must not assume a scale.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the name of fingerprint sensor.
     *
     * @return the name of fingerprint sensor
     */
    public static String tranGetFingerprintName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the file system information
     *
     * @return the file system information
     */
    public static String tranGetFsStatus() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the name of the project
     *
     * @return the name of the project
     */
    public static String tranGetProject() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the status of the efuse
     *
     * @return the status of the efuse
     */
    public static String tranGetEfuseState() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the device name of msensor
     *
     * @return the device name of msensor
     */
    public static String tranGetMSensorName() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the device name of gsensor
     *
     * @return the device name of gsensor
     */
    public static String tranGetGSensorName() {
        throw new RuntimeException("Stub!");
    }
    /**
     * Returns the device name of alssensor
     *
     * @return the device name of alssensor
     */
    public static  String tranGetAlsSensorName() {
        throw new RuntimeException("Stub!");
    }
    /**
     * Returns the device name of PsSensor
     *
     * @return the device name of PsSensor
     */
    public static  String tranGetPsSensorName() {
        throw new RuntimeException("Stub!");
    }
    /**
     * Returns the device name of Gyrosensor
     *
     * @return the device name of Gyrosensor
     */
    public static  String tranGetGyroSensorName() {
        throw new RuntimeException("Stub!");
    }
    /**
     * Returns the list of sensor device information
     *
     * @return the list of sensor device information
     */
    public static  List<TranSensorInfo> tranGetSensorList() {
        // Returns TranSensorInfo entries, a richer form than the single-name sensor getters above.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the device information of SD card
     *
     * @return the device information of SD card
     */
    public static  String tranGetSDInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the state of eMMC
     *
     * @return the state of eMMC
     */
    public static  String tranGetEmmcHealth() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the firmware version of eMMC
     *
     * @return the firmware version of eMMC
     */
    public static  String tranGetEmmcFwver() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the cid of emmc
     *
     * @return the cid of emmc
     */
    public static  String tranGetEmmcCid() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the state of UFS
     *
     * @return the ufs info
     */
    public static  String tranGetUFSError() {
        // Despite its name, its documentation says it returns UFS state information.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the health of the storage
     *
     * @return the storage health info
     */
    public static  String tranGetStorageHealthInfo() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the current UFS error information
     *
     * @return the current UFS error information
     */
    public static  String tranGetCurKEUFSError() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the current flash information
     *
     * @return the current flash information
     */
    public static  String tranGetCurrentFlash() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the list of supported storage information
     *
     * @return the list of supported information
     */
    public static  List<String> tranGetSupportMemory() {
        // Returns a list of supported entries, while tranGetCurrentMemory returns one string.
        throw new RuntimeException("Stub!");
    }

    /**
     * Returns the current storage information
     *
     * @return the current storage information
     */
    public static  String tranGetCurrentMemory() {
        throw new RuntimeException("Stub!");
    }
}
