/*
 * Starts a payment by handing a transaction id to an external wallet app through a VIEW intent on
 * a custom-scheme URI, and then finishes the calling activity. startPayment is the gate. It checks
 * that targetPackage is installed and at least minVersionCode, copies defaultScheme and that
 * package into the scheme and packageName fields that launchTransaction reads, and then calls
 * back. Otherwise it shows a MessageDialog offering the install or update URL. All state is static
 * and shared, so the URLs, names and target package must be assigned before startPayment runs.
 */
package app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.events.NullCheck;

import pay.MessageDialogListener;
import pay.Releasable;

import res.ResStrings;

import java.util.ArrayList;
import java.util.List;

public abstract class PayLauncher {
    public static int minVersionCode = 2272; //支付应用最低版本号
    public static String scheme = "";
    public static String packageName;
    public static String targetPackage = "";
    public static String appName = "";
    public static String defaultScheme = "";
    public static String updateUrl = "";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.paynicorn.pay";
    public static String installUrl = "";
    public static MessageDialog dialog;
    public static List callbacks;
    /**
     * Starts empty, so startPayment can call size without a null check.
     */
    public static List pendingItems = new ArrayList();
    public static String extraInfo = "";

    public static List items;

    public static void launchPayment(Activity activity, String txnId) {
        launchTransaction(activity,txnId);
    }
    public static void launchPaymentFallback(Activity activity, String id) {
        launchTransaction(activity,id);
    }

    public static void launchTransaction(Activity activity, String transactionId) {
        try {
            String url = PayLauncher.scheme;
            if (!TextUtils.isEmpty(packageName) && packageName.equals("com.paynicorn.pay")) {
                url = "";
            }
            if (!TextUtils.isEmpty(url)) {
                url = url + "?";
            } else {
                url = "paynicorn://" + packageName + "/payment?";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "txnid=" + transactionId));
            activity.startActivity(intent);
            // Finishes only after startActivity succeeds; a failure such as
            // ActivityNotFoundException goes to the catch and leaves the activity open.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Handled as an outdated app, so nothing shows when updateUrl is empty.
            showErrorDialog(activity, updateUrl, false);
        }
    }

    public static void launchTransactionFallback(Activity activity, String transactionId) {
        try {
            // Always targets the fixed wallet package, whatever the configuration.
            String url = "paynicorn://com.paynicorn.pay/payment?";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "txnid=" + transactionId));
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Sets a generic name before the dialog formats its text; the new name also stays for
            // later dialogs.
            PayLauncher.appName = "Wallet App";
            showErrorDialog(activity, playStoreUrl, true);
        }
    }

    /**
     * notInstalled true builds the install wording, false the update wording; an empty url or null
     * activity shows nothing.
     */
    public static void showErrorDialog(Activity activity, String url, boolean notInstalled) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // Both strings are formatted with appName; only the one matching notInstalled is kept.
        String message = String.format(activity.getString(ResStrings.app_not_installed), appName);
        String value = String.format(activity.getString(ResStrings.app_version_low), appName);
        if (!notInstalled) {
            message = value;
        }
        String actionText = activity.getString(notInstalled ? ResStrings.install : ResStrings.update);
        // A reused dialog keeps the message, action text, URL and activity captured when it was
        // built; this call's arguments then only decide whether to return early.
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new MessageDialog(activity, message, actionText, new MessageDialogListener() {
                @Override
                public void onAction() {
                    // Dismisses first; a failure to open the URL is only printed and leaves the
                    // dialog closed.
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    public static interface ResultCallback {
        void onResult();
    }

    public static void runPendingCallbacks(Activity activity) {
        if (pendingItems != null && pendingItems.size() > 0) {
            return;
        }
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        for(int i = 0;i < callbacks.size();i++){
            NullCheck.requireNull(callbacks.get(i));
        }
    }

    public static boolean isVersionSupported(Activity activity, String pkg, int ver) {
        // A missing package or a failed lookup gives version 0, which fails any positive minimum.
        return !TextUtils.isEmpty(pkg) && activity != null && AppUtils.getVersionCode(pkg, activity) >= ver;
    }

    public static void startPayment(Activity activity, boolean enabled, ResultCallback callback) {
        runPendingCallbacks(activity);
        // With more than one pending item the user picks from a ListDialog, and no launch happens
        // here.
        if (pendingItems.size() > 0) {
            if (pendingItems.size() <= 1) {
                NullCheck.requireNull(pendingItems.get(0));
                throw null;
            }
            showListDialog(activity, callback);
            return;
        }
        String p = targetPackage;
        // With enabled false an empty package is not rejected here; isPackageInstalled then
        // returns false and the install dialog is tried.
        if (enabled && TextUtils.isEmpty(p)) {
            Toast.makeText(activity, ResStrings.no_pay_app, Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtils.isPackageInstalled(p, activity)) {
            if (isVersionSupported(activity, p, minVersionCode)) {
                // Publishes the scheme and package before the callback runs, so a launch started
                // from the callback reads them.
                scheme = defaultScheme;
                packageName = p;
                callback.onResult();
            } else {
                showErrorDialog(activity, updateUrl, false);
            }
        } else {
            showErrorDialog(activity, installUrl, true);
        }
    }

    public static void showListDialog(Activity activity, ResultCallback callback) {
        // The close hook is empty, so closing the list only dismisses it.
        Dialog listDialog = new ListDialog(activity, pendingItems, new Releasable() {
            @Override
            public void close() {

            }
        });
        // Skips showing for a finishing or destroyed activity, where attaching a window would
        // fail.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !listDialog.isShowing()) {
            listDialog.show();
        }
    }
}
