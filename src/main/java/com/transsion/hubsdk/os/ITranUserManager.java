/*
 * Declares a binder interface for user and profile queries and changes: profile ids, credential
 * owner, user restrictions, admin checks, profile creation and removal, and lookups returning
 * TranUserInfo. The nested Default class is placed before DESCRIPTOR and the method declarations,
 * which has no effect because member order in a Java interface does not matter. Stub is the
 * abstract Binder subclass with asInterface and onTransact. Every body shown, in Default and in
 * Stub, throws RuntimeException.
 */
package com.transsion.hubsdk.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserHandle;

import com.transsion.hubsdk.api.os.TranUserInfo;

import java.util.List;

public interface ITranUserManager extends IInterface {

    class Default implements ITranUserManager {
        public Default() {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int[] getProfileIdsWithDisabled(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public int getCredentialOwnerProfile(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public void setUserRestriction(String key, boolean value, UserHandle userHandle) throws RemoteException{
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isUserAdmin(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean canAddMoreProfilesToUser(String userType, int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean removeUserEvenWhenDisallowed(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public TranUserInfo createProfileForUserEvenWhenDisallowed(String name, String userType, int flags, int userId, String[] disallowedPackages) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public UserHandle getUserHandle() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public List<TranUserInfo> getProfiles(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public List<TranUserInfo> getUsers() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public TranUserInfo getUserInfo(int userId) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean canAddMoreManagedProfiles(int userId, boolean allowedToRemoveOne) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        @Override
        public boolean isAdmin() throws RemoteException {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }

    String DESCRIPTOR = "com.transsion.hubsdk.os.ITranUserManager";

    /**
     * Returns a primitive int array of ids for the given user, unlike getProfiles, which returns a
     * List of TranUserInfo.
     */
    public int[] getProfileIdsWithDisabled(int userId) throws RemoteException;

    public int getCredentialOwnerProfile(int userId) throws RemoteException;

    /**
     * Identifies the user with a UserHandle, while most other calls here take an int userId.
     */
    public void setUserRestriction(String key, boolean value, UserHandle userHandle) throws RemoteException;

    public boolean isUserAdmin(int userId) throws RemoteException;

    public boolean canAddMoreProfilesToUser(String userType, int userId) throws RemoteException;

    public boolean removeUserEvenWhenDisallowed(int userId) throws RemoteException;

    /**
     * Takes a name, a user type string, an int flags value, a userId and an array of package
     * names, and returns a TranUserInfo.
     */
    public TranUserInfo createProfileForUserEvenWhenDisallowed(String name, String userType, int flags, int userId, String[] disallowedPackages) throws RemoteException;

    /**
     * Takes no user argument, like getUsers and isAdmin; these three are the only calls here
     * without a userId or UserHandle parameter.
     */
    public UserHandle getUserHandle() throws RemoteException;

    public List<TranUserInfo> getProfiles(int userId) throws RemoteException;


    public List<TranUserInfo> getUsers() throws RemoteException;

    public TranUserInfo getUserInfo(int userId) throws RemoteException;

    public boolean canAddMoreManagedProfiles(int userId, boolean allowedToRemoveOne) throws RemoteException;

    /**
     * Has no userId parameter, unlike isUserAdmin, which takes one.
     */
    public boolean isAdmin() throws RemoteException;

    /**
     * This abstract Binder subclass implements none of the interface methods itself, so a concrete
     * service must provide all thirteen.
     */
    abstract class Stub extends Binder implements ITranUserManager {
        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static ITranUserManager asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
