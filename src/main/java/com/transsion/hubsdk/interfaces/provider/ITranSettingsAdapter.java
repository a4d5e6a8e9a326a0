/*
 * Declares typed reads and writes of secure, global and system settings, most of them for a given
 * user id. Writes return a boolean, and reads take a default value of the same type as the result.
 * The two plain put methods take a Context. Each per-user method comes in two forms: one that
 * takes a ContentResolver and one without it.
 */
package com.transsion.hubsdk.interfaces.provider;

import android.content.ContentResolver;
import android.content.Context;

public interface ITranSettingsAdapter {

    boolean putSecureInt(Context context, String name, int value);

    boolean putGlobalInt(Context context, String name, int value);

    String getSecureStringForUser(ContentResolver contentResolver, String name,
            int userHandle);

    boolean putSecureStringForUser(ContentResolver contentResolver, String name,
            String value, int userHandle);

    int getSecureIntForUser(ContentResolver contentResolver, String name, int def, int userId);

    boolean putSystemFloatForUser(ContentResolver resolver, String name, float value, int userId);

    boolean putSecureIntForUser(ContentResolver resolver, String key, int value, int userid);

    float getSystemFloatForUser(ContentResolver resolver, String name, float def, int userId);

    /**
     * These are the resolver-taking methods above with the ContentResolver parameter dropped. The
     * other parameters keep the same order, though some are named differently, such as key against
     * name and userid against userId.
     */
    String getSecureStringForUser(String name, int userHandle);

    boolean putSecureStringForUser(String name, String value, int userHandle);

    float getSystemFloatForUser(String name, float def, int userId);

    boolean putSystemFloatForUser(String name, float value, int userId);

    int getSecureIntForUser(String name, int def, int userId);

    boolean putSecureIntForUser(String name, int value, int userId);
}
