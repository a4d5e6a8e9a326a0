/*
 * Holds three public int constants, which can be read without an instance even though the
 * constructor throws RuntimeException.
 */
package com.transsion.hubsdk.content.pm;

public class TranPackageManagerInfo {

    public TranPackageManagerInfo() {
        throw new RuntimeException("Stub!");
    }

    public static final int INSTALL_SUCCEEDED = 1;
    public static final int DELETE_SYSTEM_APP = 0x00000004;
    public static final int MATCH_HIDDEN_UNTIL_INSTALLED_COMPONENTS = 0x20000000;
}
