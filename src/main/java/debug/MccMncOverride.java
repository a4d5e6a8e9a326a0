/*
 * Static state: enabled is the switch, and mccMnc and mccMnc2 hold the values for the first and
 * second slot exactly as set.
 */
package debug;

/**
 * Debug override of the SIM's MCC/MNC (two slots), read from system properties at init.
 */
public abstract class MccMncOverride {
    private static boolean enabled;
    private static String mccMnc;
    private static String mccMnc2;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setMccMnc(String value) {
        mccMnc = value;
    }

    public static void setMccMnc2(String value) {
        mccMnc2 = value;
    }
}
