/*
 * Declares two ways to get a user id: from a given UserHandle, or with no argument.
 */
package com.transsion.hubsdk.interfaces.os;

import android.os.UserHandle;

public interface ITranUserHandleAdapter {
    int getUserIdentifier(UserHandle userHandle);
    int getIdentifier();
}
