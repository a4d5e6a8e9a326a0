package common;

/**
 * Facts about the pay SDK that its reports carry.
 */
public abstract class SdkInfo {
    // the SDK version from the app's meta-data tran_pay_sdk_version
    public static String version = "";
}
