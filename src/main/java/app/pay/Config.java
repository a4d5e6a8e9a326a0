package app.pay;

/**
 * Process-wide pay settings with their starting values.
 */
public abstract class Config {
    public static boolean retryOnSslTimeout = false;
    public static int pollIntervalMs = 6000;
    public static boolean enabled = true;
    public static int cancelReasonNo = 0;
    public static boolean paying = false;
    public static int maxRetries = 8;
    public static boolean debugMode = false;
}
