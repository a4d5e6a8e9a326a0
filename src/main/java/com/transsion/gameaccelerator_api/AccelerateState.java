/*
 * Holds one snapshot of the account's user state code, expiry time and last error, overwritten in
 * place by reset. Every boolean query is derived from the single state code, so a code outside 0
 * to 5 makes all of them false. canAccelerate and isExpired come from EAccelerateState, the view
 * other modules get.
 */
package com.transsion.gameaccelerator_api;

/**
 * The accelerator account's state as the accelerator SDK reports it: the user state code, the VIP
 * (or trial) expiry time in milliseconds and the message of the last failed query.
 */
public class AccelerateState implements EAccelerateState {
    /** Not queried yet. */
    public static final int STATE_UNKNOWN = 0;
    /** Never had a trial or VIP. */
    public static final int STATE_NEW_USER = 1;
    public static final int STATE_TRIAL = 2;
    public static final int STATE_TRIAL_EXPIRED = 3;
    public static final int STATE_VIP = 4;
    public static final int STATE_VIP_EXPIRED = 5;

    /**
     * A fresh object reports isUnKnow() true, with neither canAccelerate nor isExpired true, and
     * its errMsg is the empty string.
     */
    private int userState = STATE_UNKNOWN;
    private long vipExpireTime;
    private String errMsg = "";

    /**
     * Takes a new query result; an expiry time that is no number counts as none.
     */
    public void reset(int userState, String vipExpireTime, String errMsg) {
        // The code is stored as given, with no range check.
        this.userState = userState;
        long time;
        try {
            // Surrounding spaces are ignored: " 123 " gives 123, while "" or "soon" gives 0.
            time = Long.parseLong(vipExpireTime.trim());
        } catch (NumberFormatException e) {
            time = 0L;
        }
        this.vipExpireTime = time;
        this.errMsg = errMsg;
    }

    public int getUserState() {
        return userState;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /** Only a running trial or VIP may accelerate. */
    @Override
    public boolean canAccelerate() {
        return userState == STATE_TRIAL || userState == STATE_VIP;
    }

    @Override
    public boolean isExpired() {
        return userState == STATE_TRIAL_EXPIRED || userState == STATE_VIP_EXPIRED;
    }

    public boolean isNewUser() {
        return userState == STATE_NEW_USER;
    }

    public boolean isUnKnow() {
        return userState == STATE_UNKNOWN;
    }

    public boolean isNewUserOrExpired() {
        return isNewUser() || isExpired();
    }

    /** A used-up first trial may be followed by a second one. */
    public boolean canTwiceTrial() {
        // A lapsed VIP (5) does not qualify; only a lapsed trial (3) does.
        return userState == STATE_TRIAL_EXPIRED;
    }

    @Override
    public String toString() {
        return "AccelerateState(userState=" + userState + ", vipExpireTime=" + vipExpireTime + ", errMsg=" + errMsg + ')';
    }
}
