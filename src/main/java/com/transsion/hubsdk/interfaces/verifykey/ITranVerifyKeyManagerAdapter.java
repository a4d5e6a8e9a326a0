/*
 * Declares a single check that takes a Context and returns an int verification result.
 */
package com.transsion.hubsdk.interfaces.verifykey;

import android.content.Context;

public interface ITranVerifyKeyManagerAdapter {
    int verify(Context context);
}
