/*
 * Declares checking whether the phone is ringing, ending a call, and reading a phone number by
 * slot id.
 */
package com.transsion.hubsdk.interfaces.telecom;

public interface ITranTelecomManagerAdapter {

    boolean isRinging();

    boolean endCall();

    String getPhoneNumberByIms(int slotId);
}
