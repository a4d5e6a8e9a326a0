/*
 * Watches the system setting user_experience and mirrors it into the provider singleton's static
 * flag and enabled state. setRegistered registers or unregisters the content observer only when
 * the registered field says the state really changes. Repeated calls therefore neither register it
 * twice nor unregister it twice.
 */
package app.setting;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.transsion.common.smartutils.athena.AthenaProvider;
import com.transsion.common.smartutils.util.LogUtils;

public class UserExperienceObserver extends ContentObserver {
    public Context context;
    public boolean registered;

    public UserExperienceObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    public void setRegistered(boolean isRegister) {
        if (isRegister && !registered) {
            // notifyForDescendants is false, so only this exact setting URI triggers onChange.
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor("user_experience"), false, this);
            registered = true;
        } else if (!isRegister && registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A missing setting reads as 1, so the default is enabled; any nonzero value counts as on.
        int result = Settings.System.getInt(context.getContentResolver(), "user_experience", 1);
        AthenaProvider.userExperienceEnabled = result != 0;
        LogUtils.log("UserExperience", "result: " + result);
        if (AthenaProvider.userExperienceEnabled) {
            AthenaProvider.getInstance().setEnabled(true);
        } else {
            AthenaProvider.getInstance().clear();
            AthenaProvider.getInstance().setEnabled(false);
        }
    }
}
