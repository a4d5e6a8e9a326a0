/*
 * Declares two device-policy operations: deriving a provisioning Intent from an NFC Intent, and
 * setting a dual-profile level for an admin.
 */
package com.transsion.hubsdk.interfaces.devicepolicy;

import android.content.ComponentName;
import android.content.Intent;

public interface ITranDevicePolicyManagerAdapter {

    /** @hide */
    Intent createProvisioningIntentFromNfcIntent(Intent nfcIntent);

    void setDualProfileEnabled(ComponentName admin, int poLevel);
}
