/*
 * Integer constants used by ITranResMonitorManager and TranResMonitorManager. They cover resource
 * ids, single-bit listen masks for regCallback, oom-adj bucket indices, item codes for setEvent
 * and getEvent, and bit flags for dumps. Values in different groups overlap: 2 is RM_MEMORY,
 * RM_LISTEN_SYSTEM_LOW_MEMORY, PERSIST, EVENT_SET_BATTERY and EVENT_GET_MEMORY. A number therefore
 * only has meaning for the parameter it is passed to.
 */
package com.transsion.hubsdk.resmonitor;

public class TranResMonitorConstant {

    public TranResMonitorConstant() { throw new RuntimeException("Stub!"); }

    /**
     * The only String constant here; the rest are ints.
     */
    public static final String TYPE_KEY = "resmon@type";

    //LISTEN
    public static final int RM_CPU = 1;
    /**
     * Resource ids run from 1 to 11 with no gaps, with the two app-monitor ids continuing the
     * sequence after RM_DATE.
     */
    public static final int RM_MEMORY = 2;
    public static final int RM_STORAGE = 3;
    public static final int RM_ADJ = 4;
    public static final int RM_IOW = 5;
    public static final int RM_THERMAL = 6;
    public static final int RM_BATTERY = 7;
    public static final int RM_MEMORY_FRAGMENT = 8;
    public static final int RM_DATE = 9;

    //custom define
    public static final int RM_APP_FG_MONITOR = 10;
    public static final int RM_APP_BG_MONITOR = 11;
    /**
     * (1 << 10) - 1 = 1023, which sets the low ten bits and covers every RM_LISTEN_* flag from bit
     * 0 to bit 9. A flag on bit 10 or higher would fall outside it unless this value is widened.
     */
    public static final int RM_LISTEN_ALL = (1 << 10) - 1;
    /**
     * Each listen flag is one bit, so flags combine with |. For resource ids 1 to 8 the bit is the
     * id minus one, as with RM_IOW 5 and 1 << 4. RM_DATE has no flag, and app ids 10 and 11 use
     * bits 8 and 9.
     */
    public static final int RM_LISTEN_SYSTEM_CPU_LOADING = 1 << 0;
    public static final int RM_LISTEN_SYSTEM_LOW_MEMORY = 1 << 1;
    public static final int RM_LISTEN_SYSTEM_LOW_STORAGE = 1 << 2;
    public static final int RM_LISTEN_OOM_ADJ = 1 << 3;
    public static final int RM_LISTEN_IOW = 1 << 4;
    public static final int RM_LISTEN_THERMAL = 1 << 5;
    public static final int RM_LISTEN_BATTERY_DROP_QUICKLY = 1 << 6;
    public static final int RM_LISTEN_MEMORY_FRAGMENT = 1 << 7;
    public static final int RM_LISTEN_APP_FG_MONITOR = 1 << 8;
    public static final int RM_LISTEN_APP_BG_MONITOR = 1 << 9;

    //get oom_adj
    public static final int ADJ_TOTAL = 15;
    /**
     * ADJ_TOTAL 15 equals the number of buckets NATIVE 0 through CACHE 14, so it can size an array
     * indexed by these constants.
     */
    public static final int NATIVE = 0;
    public static final int SYSTEM = 1;
    public static final int PERSIST = 2;
    public static final int PERSERVICE = 3;
    public static final int FG = 4;
    public static final int VISI = 5;
    public static final int PERCE = 6;
    public static final int PERCELOW = 7;
    public static final int BACKUP = 8;
    public static final int HEAVY = 9;
    public static final int SERA = 10;
    public static final int HOME = 11;
    public static final int PREV = 12;
    public static final int SERB = 13;
    public static final int CACHE = 14;

    //setEvent
    public static final int EVENT_SET_OOMADJ = 0;
    /**
     * setEvent codes run from 0 to 5 with no gaps.
     */
    public static final int EVENT_SET_THERMAL = 1;
    public static final int EVENT_SET_BATTERY = 2;
    public static final int EVENT_SET_MEM_FRAGMENT = 3;
    public static final int EVENT_STOP_COLLECT = 4;
    public static final int EVENT_SET_SYSTEM_PROPERTIES = 5;

    //getEvent
    public static final int EVENT_GET_CPU = 0;
    /**
     * getEvent codes are not in numeric order: 29 precedes 30, 32 appears after 36, and 3 and 28
     * are not assigned. A new code must be checked against the whole list so it does not duplicate
     * an existing one.
     */
    public static final int EVENT_GET_IO = 1;
    public static final int EVENT_GET_MEMORY = 2;
    public static final int EVENT_GET_FILEFRAGMENT = 4;
    public static final int EVENT_GET_MEMORYFRAGMENT = 5;
    public static final int EVENT_GET_EMMCUFSHEALTH = 6;
    public static final int EVENT_GET_WAKEUPSOURCE = 7;
    public static final int EVENT_GET_CHARGERTYPE = 8;
    public static final int EVENT_GET_OOMADJ = 9;
    public static final int EVENT_GET_PSS = 10;
    public static final int EVENT_GET_TOPAPP_SIZE = 11;
    public static final int EVENT_GET_TOPAPP_FRAGMENT = 12;
    public static final int EVENT_GET_TEMPERATURE = 13;
    public static final int EVENT_GET_AUDIO_INFO = 14;
    public static final int EVENT_GET_VIDEO_INFO = 15;
    public static final int EVENT_GET_STORAGE = 16;
    public static final int EVENT_GET_CAMERA_INFO = 17;
    public static final int EVENT_GET_GPS_INFO = 18;
    public static final int EVENT_GET_PHONE_INFO = 19;
    public static final int EVENT_GET_WIFI_INFO = 20;
    public static final int EVENT_GET_APP_MEMINFO = 21;
    public static final int EVENT_GET_BATTERY_ID = 22;
    public static final int EVENT_GET_TOPAPP_USAGE = 23;
    public static final int EVENT_GET_VOLUME = 24;
    public static final int EVENT_GET_SCREEN = 25;
    public static final int EVENT_GET_GPU_LOADING = 26;
    public static final int EVENT_GET_WAKE_LOCK_APP = 27;
    public static final int EVENT_GET_MOBILE_USAGE = 30;
    public static final int EVENT_GET_WIFI_USAGE = 29;
    public static final int EVENT_GET_NET_SPEED = 31;
    public static final int EVENT_GET_AUDIO_BATTERY_SCREEN_OFF_TIME = 33;
    public static final int EVENT_GET_AUDIO_BATTERY_TOTAL_TIME = 34;
    public static final int EVENT_GET_VIDEO_BATTERY_TOTAL_TIME = 35;
    public static final int EVENT_GET_IMEI = 36;
    public static final int EVENT_GET_SERIAL = 32;
    public static final int EVENT_GET_BT_MAC = 37;
    public static final int EVENT_GET_WIFI_MAC = 38;
    public static final int EVENT_GET_COUNTRY = 39;
    public static final int EVENT_GET_SCREEN_ON_DAY_TIME = 40;
    public static final int EVENT_GET_SCENE_POWER = 41;
    public static final int EVENT_GET_SCREEN_OFF_DAY_TIME = 42;
    public static final int EVENT_GET_SCREEN_OFF_DAY_CULLEN = 43;

    //DUMP FLAG
    public static final int EVENT_DUMP_CPU = 1 << 0;
    /**
     * Dump flags take one bit each, bits 0 to 10, so EVENT_DUMP_CPU | EVENT_DUMP_MEMORY = 1 | 4 =
     * 5. Their order differs from the getEvent codes; VMSTAT has bit 3 but no getEvent code.
     */
    public static final int EVENT_DUMP_IO = 1 << 1;
    public static final int EVENT_DUMP_MEMORY = 1 << 2;
    public static final int EVENT_DUMP_VMSTAT = 1 << 3;
    public static final int EVENT_DUMP_FILEFRAGMENT = 1 << 4;
    public static final int EVENT_DUMP_MEMORYFRAGMENT = 1 << 5;
    public static final int EVENT_DUMP_EMMCUFSHEALTH = 1 << 6;
    public static final int EVENT_DUMP_WAKEUPSOURCE = 1 << 7;
    public static final int EVENT_DUMP_OOMADJ = 1 << 8;
    public static final int EVENT_DUMP_TEMPERATURE = 1 << 9;
    public static final int EVENT_DUMP_STORAGE = 1 << 10;

}
