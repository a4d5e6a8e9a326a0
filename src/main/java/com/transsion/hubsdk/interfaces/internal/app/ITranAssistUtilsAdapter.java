/*
 * Declares two ways to show a voice interaction session on the active service. Both take the same
 * arguments apart from the callback and report the outcome as a boolean.
 */
package com.transsion.hubsdk.interfaces.internal.app;

import android.os.Bundle;
import android.os.IBinder;

import com.transsion.hubsdk.aosp.internal.app.TranAospAssistUtilsExt;
import com.transsion.hubsdk.internal.app.ITranVoiceInteractionSessionShowCallback;

public interface ITranAssistUtilsAdapter {
    boolean showSessionForActiveService(Bundle args, int flags,
            ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken);

    /**
     * Same as showSessionForActiveService, but takes the callback interface nested in
     * TranAospAssistUtilsExt instead of the hubsdk internal one.
     */
    boolean showSessionForActiveServiceExt(Bundle args, int flags,
            TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback showCallback,
            IBinder activityToken);
}
