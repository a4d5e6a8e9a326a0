/*
 * Declares telephony queries and controls: turning mobile data on or off, either overall or per
 * subscription id. It also reads the IMEI, the subscriber id and the SIM operator, and returns
 * service, SIM and radio power state. Finally it checks for potential emergency numbers, looks up
 * the NAI by default or by slot, and checks whether the radio is on for a subscriber.
 */
package com.transsion.hubsdk.interfaces.telephony;

import com.transsion.hubsdk.api.telephony.TranServiceState;

public interface ITranTelephonyManagerAdapter {

    boolean getDataEnabled();

    void setDataEnabled(boolean enabled);

    String getImei();

    TranServiceState getServiceState();

    int getSimState();

    int getRadioPowerState();

    String getSubscriberId();

    String getSimOperator();

    void setDataEnabledForSubId(int subId, boolean enable);

    boolean isPotentialEmergencyNumber(String number);

    String getNai();

    String getNaiForSlot(int slot);

    boolean isRadioOnForSubscriber(int subid, String callingPackage);
}
