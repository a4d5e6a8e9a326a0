package common;

/**
 * State of the pay SDK that init finds out.
 */
public abstract class SdkState {
    // an account module is registered in the SDK's router
    public static boolean supportAccount;
    // the update step the drainage page is told after a cancel (code 114)
    public static int updateCode;
}
