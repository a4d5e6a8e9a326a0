/*
 * Reports whether mobile data is on as a SwitchState, checking the SIM first. No telephony service
 * or an unknown SIM state gives UNKNOWN; an absent SIM, or getSimState throwing, gives OFF; with
 * isDataCheckSupported returning false, every other SIM state is answered by
 * TelephonyManager.isDataEnabled.
 */
package telephony.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.subao.common.SwitchState;

import java.lang.reflect.Method;

public abstract class NetworkDataState {
    public static SwitchState getDataState(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) {
            return SwitchState.UNKNOWN;
        }
        int simState = 0;
        try {
            simState = telephonyManager.getSimState();
        } catch (Exception e) {
            return SwitchState.OFF;
        }
        if (TelephonyManager.SIM_STATE_ABSENT == simState) {
            return SwitchState.OFF;
        }
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            return SwitchState.UNKNOWN;
        }
        if (isDataCheckSupported()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return SwitchState.UNKNOWN;
            }
            try {
                Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                getMobileDataEnabled.setAccessible(true);
                Object obj = getMobileDataEnabled.invoke(connectivityManager);
                if (obj instanceof Boolean) {
                    return ((Boolean) obj).booleanValue() ? SwitchState.ON : SwitchState.OFF;
                }
                return SwitchState.UNKNOWN;
            } catch (Exception e) {
                return SwitchState.UNKNOWN;
            }
        }
        // Reached for every SIM state other than absent and unknown, including locked SIM states;
        // this call isn't inside a try, so an exception from it reaches the caller.
        return telephonyManager.isDataEnabled() ? SwitchState.ON : SwitchState.OFF;
    }

    public static boolean isDataCheckSupported() {
        return false;
    }
}
