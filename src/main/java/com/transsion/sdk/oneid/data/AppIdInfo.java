/*
 * A plain record stored by IdChangeNotifier, one per requested type, and written to preferences as
 * JSON.
 */
package com.transsion.sdk.oneid.data;

/**
 * The id handed out for one requested id type, with the time (epoch seconds) it was made.
 */
public class AppIdInfo {
    public int type;
    public String id;
    public long time;

    public AppIdInfo(int type, String id, long time) {
        this.type = type;
        this.id = id;
        this.time = time;
    }
}
