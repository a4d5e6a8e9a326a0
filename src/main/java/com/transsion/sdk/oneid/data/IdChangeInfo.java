/*
 * A plain record passed to IdChangeNotifier.notifyChange, which only acts when both oldValue and
 * newValue are non-empty; the constructor stores the values unchecked.
 */
package com.transsion.sdk.oneid.data;

/**
 * One id that changed: its name (tsid, opid or oaid), the value held before and the new one.
 */
public class IdChangeInfo extends OneBaseInfo {
    public String name;
    public String oldValue;
    public String newValue;

    public IdChangeInfo(String name, String oldValue, String newValue) {
        this.name = name;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
