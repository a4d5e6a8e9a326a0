/*
 * Collects the integer codes and keys shared by resource-monitor callers. They cover request codes
 * for reading and for setting data, bit flags for dumps and for listener registration, and small
 * value groups for process levels and sources. All values are plain ints, and several numbers
 * recur in more than one group. A value is therefore only meaningful together with the group it is
 * used with.
 */
package com.transsion.hubsdk.api.resmonitor;

public class TranResMonitorConstant {
    /**
     * Get codes run from EVENT_GET_START 0 to EVENT_GET_END 43 inclusive, and EVENT_GET_START
     * shares its value with EVENT_GET_CPU; the numbers 3 and 28 are not assigned here.
     */
    public static final int EVENT_GET_START = 0;
    public static final int EVENT_GET_CPU = 0;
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
    public static final int EVENT_GET_WIFI_USAGE = 29;
    public static final int EVENT_GET_MOBILE_USAGE = 30;
    public static final int EVENT_GET_NET_SPEED = 31;
    public static final int EVENT_GET_SERIAL = 32;
    public static final int EVENT_GET_AUDIO_BATTERY_SCREEN_OFF_TIME = 33;
    public static final int EVENT_GET_AUDIO_BATTERY_TOTAL_TIME = 34;
    public static final int EVENT_GET_VIDEO_BATTERY_TOTAL_TIME = 35;
    public static final int EVENT_GET_IMEI = 36;
    public static final int EVENT_GET_BT_MAC = 37;
    public static final int EVENT_GET_WIFI_MAC = 38;
    public static final int EVENT_GET_COUNTRY = 39;
    public static final int EVENT_GET_SCREEN_ON_DAY_TIME = 40;
    public static final int EVENT_GET_SCENE_POWER = 41;
    public static final int EVENT_GET_SCREEN_OFF_DAY_TIME = 42;
    public static final int EVENT_GET_SCREEN_OFF_DAY_CULLEN = 43;
    /**
     * Set codes form a separate range from EVENT_SET_START 0 to EVENT_SET_END 5, so every set code
     * shares its number with a get code and the number alone does not say which kind of request it
     * is.
     */
    public static final int EVENT_SET_START = 0;
    public static final int EVENT_SET_OOMADJ = 0;
    public static final int EVENT_SET_THERMAL = 1;
    public static final int EVENT_SET_BATTERY = 2;
    public static final int EVENT_SET_MEM_FRAGMENT = 3;
    public static final int EVENT_STOP_COLLECT = 4;
    public static final int EVENT_SET_SYSTEM_PROPERTIES = 5;
    public static final int EVENT_SET_END = 5;
    public static final int EVENT_GET_END = 43;

    /**
     * Dump flags are single bits and can be ORed together; for example, EVENT_DUMP_CPU |
     * EVENT_DUMP_MEMORY is 1 | 4 = 5, and the eleven flags together use bits 0 to 10.
     */
    public static final int EVENT_DUMP_CPU = 0x1 << 0;
    public static final int EVENT_DUMP_IO = 0x1 << 1;
    public static final int EVENT_DUMP_MEMORY = 0x1 << 2;
    public static final int EVENT_DUMP_VMSTAT = 0x1 << 3;
    public static final int EVENT_DUMP_FILEFRAGMENT = 0x1 << 4;
    public static final int EVENT_DUMP_MEMORYFRAGMENT = 0x1 << 5;
    public static final int EVENT_DUMP_EMMCUFSHEALTH = 0x1 << 6;
    public static final int EVENT_DUMP_WAKEUPSOURCE = 0x1 << 7;
    public static final int EVENT_DUMP_OOMADJ = 0x1 << 8;
    public static final int EVENT_DUMP_TEMPERATURE = 0x1 << 9;
    public static final int EVENT_DUMP_STORAGE = 0x1 << 10;

    /**
     * TYPE_KEY is a string key declared beside the type values NATIVE 0 and SYSTEM 1.
     */
    public static final String TYPE_KEY = "resmon@type";
    public static final int NATIVE = 0;
    public static final int SYSTEM = 1;

    /**
     * The RM_ type codes declared here and from RM_THERMAL on are plain numbers, not bit
     * positions, so they cannot be ORed the way the RM_LISTEN flags are.
     */
    public static final int RM_MEMORY = 2;
    public static final int RM_ADJ = 4;
    public static final int RM_MEMORY_FRAGMENT = 8;
    public static final int RM_IOW = 5;

    /**
     * These levels run from PERSIST 2 to CACHE 14, with ADJ_TOTAL one past the last at 15;
     * RM_APP_FG_MONITOR and RM_APP_BG_MONITOR sit among them and equal SERA 10 and HOME 11.
     */
    public static final int PERSIST = 2;
    public static final int PERSERVICE = 3;
    public static final int FG = 4;
    public static final int VISI = 5;
    public static final int PERCE = 6;
    public static final int PERCELOW = 7;
    public static final int BACKUP = 8;
    public static final int HEAVY = 9;
    public static final int SERA = 10;
    public static final int ADJ_TOTAL = 15;
    public static final int RM_APP_FG_MONITOR = 10;
    public static final int RM_APP_BG_MONITOR = 11;
    public static final int HOME = 11;   //home
    public static final int PREV = 12;   //last
    public static final int SERB = 13;
    public static final int CACHE = 14;  //cache

    public static final int RM_THERMAL = 6;
    public static final int RM_CPU = 1;
    public static final int RM_STORAGE = 3;
    public static final int RM_BATTERY = 7;
    public static final int RM_DATE = 9;

    /**
     * RM_LISTEN_ALL is 0x3ff, bits 0 through 9, which equals the OR of all ten RM_LISTEN flags
     * below; each flag is a distinct bit even though they are not listed in bit order.
     */
    public static final int RM_LISTEN_ALL             = 0x3ff;
    public static final int RM_LISTEN_SYSTEM_CPU_LOADING = 0x01 << 0;//cpu loading
    public static final int RM_LISTEN_SYSTEM_LOW_MEMORY = 0x01 << 1;
    public static final int RM_LISTEN_SYSTEM_LOW_STORAGE = 0x01 << 2;
    public static final int RM_LISTEN_IOW =             0x01 << 4;
    public static final int RM_LISTEN_OOM_ADJ =         0x01 << 3;
    public static final int RM_LISTEN_MEMORY_FRAGMENT = 0x01 << 7;
    public static final int RM_LISTEN_BATTERY_DROP_QUICKLY = 0x01 << 6;
    public static final int RM_LISTEN_APP_FG_MONITOR = 0x01 << 8;
    public static final int RM_LISTEN_APP_BG_MONITOR = 0x01 << 9;
    public static final int RM_LISTEN_THERMAL = 0x01 << 5;

    /**
     * Source identifiers numbered one after another from RS_CPU 0 to RS_MDAP 5.
     */
    public static final int RS_CPU = 0;
    public static final int RS_PMIC = 1;
    public static final int RS_BATTERY = 2;
    public static final int RS_WIFI = 3;
    public static final int RS_AP = 4;
    public static final int RS_MDAP = 5;
}
