/*
 * Declares NFC enable and disable switches, each returning a boolean.
 */
package com.transsion.hubsdk.interfaces.nfc;

public interface ITranNfcManagerAdapter {
    boolean enable();
    boolean disable();
}
