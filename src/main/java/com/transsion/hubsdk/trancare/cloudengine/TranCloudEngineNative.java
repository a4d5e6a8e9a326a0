package com.transsion.hubsdk.trancare.cloudengine;

/**
 * @hide
 */

public final class TranCloudEngineNative {

    /**
     * Throws on construction; the class is only a holder for its static native methods.
     */
    public TranCloudEngineNative() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Native methods need their library loaded before the first call, or UnsatisfiedLinkError is
     * thrown.
     */
    public static native boolean nativeTranCloudEngineSetFileChmod(String filePath);

    public static native void nativeTranCloudEngineUpdate(String filePath);

    /**
     * nativeTranCloudEngienKernelUpdate: kernel update technology.
     * @param filePath file path.
     * @param version cppns version.
     */
    public static native void nativeTranCloudEngienKernelUpdate(String filePath, String version);

    public static native void nativeTranCloudEngineKernelReg();
}
