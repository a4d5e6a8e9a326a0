/*
 * Declares user and profile management keyed by int user ids. It covers restrictions, profile
 * listing, creating and removing profiles even when disallowed, admin checks, capacity checks and
 * user info lookup.
 */
package com.transsion.hubsdk.interfaces.os;

import android.os.UserHandle;

import com.transsion.hubsdk.api.os.TranUserInfo;

import java.util.List;

public interface ITranUserManagerAdapter {
    void setUserRestriction(String key, boolean value, UserHandle userHandle);
    int[] getProfileIdsWithDisabled(int userId);
    /**
     * Takes a name, user type, flags, user id and packages to leave out, and returns the created
     * profile as TranUserInfo.
     */
    TranUserInfo createProfileForUserEvenWhenDisallowed(String name, String userType,
                                                      int flags,int userId, String[] disallowedPackages);
    boolean removeUserEvenWhenDisallowed(int userId);
    boolean isUserAdmin(int userId);
    List<TranUserInfo> getProfiles(int userId);
    boolean canAddMoreProfilesToUser(String userType,int userId);
    /**
     * The allowedToRemoveOne flag changes what the capacity check returns for the same userId.
     */
    boolean canAddMoreManagedProfiles(int userId,boolean allowedToRemoveOne);
    TranUserInfo getUserInfo(int userId);
    /**
     * Maps a user handle int to the user whose credentials it uses.
     */
    int getCredentialOwnerProfile(int userHandle);
    List<TranUserInfo> getUsers();
}
