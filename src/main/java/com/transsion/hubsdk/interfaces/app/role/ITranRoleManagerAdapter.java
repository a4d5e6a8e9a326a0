package com.transsion.hubsdk.interfaces.app.role;

/**
 * Role-holder operations, both per user and through the role controller, abstracted so a
 * platform-specific implementation can be swapped in.
 */
public interface ITranRoleManagerAdapter {
    /**
     * Add a holder to an application role as a user.
     *
     * @param roleName    the name of the role to add the holder to
     * @param packageName the package name of the application to add as a holder
     * @param userId      the user ID to add the holder for
     * @param flags       optional behavior flags
     * @hide
     */
    void addRoleHolderAsUser(String roleName, String packageName, int userId, int flags);

    /**
     * @hide
     */
    boolean addRoleHolderFromController(String roleName, String packageName);

    /**
     * @hide
     */
    boolean removeRoleHolderFromController(String roleName, String packageName);
}
