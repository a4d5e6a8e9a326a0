/*
 * Looks up the user-center provider by its route path and asks it for the login state; a missing
 * provider reads as logged out.
 */
package com.transsion.common.smartutils.util;

import com.transsion.usercenter_api.IUserCenterService;

/**
 * The user's login state, asked of the user-center service.
 */
public final class UserStateCallback {
    private UserStateCallback() {
    }

    /** False while no user-center service is routed. */
    public static boolean isLoggedIn() {
        Object service = RouterUtils.getService("/usercenter/UserCenterService", IUserCenterService.class);
        return service != null && ((IUserCenterService) service).isLoggedIn();
    }
}
