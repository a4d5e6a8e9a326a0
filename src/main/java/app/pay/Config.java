package app.pay;

/**
 * Process-wide pay settings with their starting values.
 */
public abstract class Config {
    public static boolean loading = false;
    public static int timeoutMs = 6000;
    public static boolean enabled = true;
    public static int errorCode = 0;
    public static boolean paying = false;
    public static int maxRetries = 8;
    public static boolean debugMode = false;
}
