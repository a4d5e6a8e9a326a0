/*
 * Reads the carrier code and the number of active SIMs. In debug mode it returns fixed answers
 * from AmountUtils, and it falls back to other values when telephony data is unavailable.
 */
package app.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

import pay.util.AmountUtils;

public abstract class SimUtils {
    // 获取 SIM 卡运营商代码（MCC + MNC）
    public static String getOperatorCode(Context context, int simSlot) {
        // In debug mode slot 0 gets the override value and every other slot gets the default,
        // without any telephony call.
        if (AmountUtils.debugMode) {
            return simSlot == 0 ? AmountUtils.overrideSimOperator : AmountUtils.defaultSimOperator;
        }
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            @SuppressLint("MissingPermission")
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // A null list, or a slot below 0 or at or past the list size, falls back to
            // AmountUtils.getSimOperator.
            if (subscriptionInfoList == null || simSlot >= subscriptionInfoList.size() || simSlot < 0) {
                return AmountUtils.getSimOperator(context);
            }
            // A refused permission or a null SubscriptionInfo for the slot throws and ends in the
            // catch, which uses the same fallback.
            SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot);
            String mcc = "" + subscriptionInfo.getMcc();
            if (mcc.length() < 3) {
                for (int i = 0; i < 3 - mcc.length(); i++) {
                    mcc = "0" + mcc;
                }
            }
            String mnc = "" + subscriptionInfo.getMnc();
            if (mnc.length() < 2) {
                for (int i = 0; i < 2 - mnc.length(); i++) {
                    mnc = "0" + mnc;
                }
            }
            // The result is the country code followed by the network code, joined as digit
            // strings.
            return mcc + mnc;
        } catch (Exception e) {
            e.printStackTrace();
            return AmountUtils.getSimOperator(context);
        }
    }

    /**
     * The fallback paths never give less than 1: a missing READ_PHONE_STATE permission or an
     * exception gives 1, and debug mode gives 2.
     */
    public static int getActiveSimCount(Context context) {
        if (AmountUtils.debugMode) {
            return 2;
        }
        try {
            if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                return 1;
            }

            // Unlike the fallbacks, this real count can be 0 when no SIM is active.
            return SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

}
