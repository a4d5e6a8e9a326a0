/*
 * Offers a static factory for an Intent that shows a quiet mode dialog for a user id; both the
 * factory and the constructor throw RuntimeException.
 */
package com.transsion.hubsdk.internal.app;

import android.content.Intent;

public class TranUnlaunchableAppActivity {
    public TranUnlaunchableAppActivity() { throw new RuntimeException("Stub!"); }

    public static Intent createInQuietModeDialogIntent(int userId) { throw new RuntimeException("Stub!"); }
}
