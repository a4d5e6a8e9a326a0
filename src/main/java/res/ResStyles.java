/*
 * Each field copies one R.style id, to be passed wherever Android takes a theme or style resource
 * id, such as a dialog's constructor.
 */
package res;

/**
 * Styles of the pay screens (resources named pay_*), under the names the pay code reads.
 */
public abstract class ResStyles {
    public static final int LoadingDialogStyle = R.style.Pay_LoadingDialogStyle;
    public static final int ProgressDialogStyle = R.style.Pay_ProgressDialogStyle;
    public static final int alertDialogTheme = R.style.Pay_AlertDialogTheme;
    public static final int dialogTheme = R.style.Pay_DialogTheme;
    public static final int restoredTheme = R.style.Pay_StoreTheme;
    public static final int storeTheme = R.style.Pay_StoreTheme;
    public static final int storeFullscreenTheme = R.style.Pay_StoreFullscreenTheme;
}
