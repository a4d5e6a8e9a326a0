/*
 * Carries the parameters of a Palm account authorization request and moves them between processes
 * as a Parcelable. A caller fills a Builder, and build() passes it to the constructor, which joins
 * the scopes, picks the redirect URI and draws a fresh state. fillPackageInfo then records the
 * calling package and the hash of its signing certificate. The object travels through
 * writeToParcel and the Parcel constructor, which must handle fields in the same order, and toMap
 * exposes the core request fields as key/value pairs.
 */
package com.transsion.landator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.config.SdkConstants;
import app.log.Logger;
import app.support.AppLogger;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PalmAuthParam implements Parcelable {
    /**
     * Space-separated scope list that contains SdkConstants.OPENID_SCOPE whenever the object is
     * built from a non-null Builder.
     */
    public String scope;
    /**
     * Random value drawn at each construction and sent with the request through toMap.
     */
    public String state;
    public String appId;
    public String loginHint;

    public String redirectUri;
    public String packageName;
    /**
     * Uppercase hex MD5 of the first signing certificate, set only by fillPackageInfo; null until
     * then or when that lookup fails.
     */
    public String signatureHash;

    public int type;
    public boolean showDialog;
    public boolean defaultRedirect;
    public boolean useSystemAuth;
    public String extra;

    public boolean onlyPhoneNum;
    public String intentActivity;
    public boolean showPrevLogin;
    public boolean showAuthorizePage;

    /**
     * A null builder leaves every field at its Java default, including a null scope and a null
     * redirect URI.
     */
    public PalmAuthParam(Builder builder) {
        if (builder == null) return;

        appId = Builder.getAppId(builder);
        // A null or empty scope array falls back to the openid scope alone.
        if (Builder.getScopes(builder) == null || Builder.getScopes(builder).length == 0) {
            scope = SdkConstants.OPENID_SCOPE;
        } else {
            StringBuilder scopeStringBuilder = new StringBuilder();
            // Joins the scopes with single spaces, so {"profile", "phone"} gives "profile phone".
            for (String s : Builder.getScopes(builder)) {
                if (scopeStringBuilder.length() == 0) {
                    scopeStringBuilder.append(s);
                } else {
                    scopeStringBuilder.append(" ").append(s);
                }
            }
            // The check is a substring search on the joined text. When it finds nothing, the
            // openid scope and a space are prepended, so the example becomes the openid scope
            // followed by "profile phone".
            if (scopeStringBuilder.indexOf(SdkConstants.OPENID_SCOPE) < 0) {
                scopeStringBuilder.insert(0, SdkConstants.OPENID_SCOPE + " ");
            }
            scope = scopeStringBuilder.toString();
        }

        // A null or empty redirect URI selects the fixed default callback, the same value that
        // isDefaultRedirect compares against.
        if (TextUtils.isEmpty(Builder.getRedirectUri(builder))) {
            redirectUri = "https://account.example/client/callback";
        } else {
            redirectUri = Builder.getRedirectUri(builder);
        }

        // Each construction gets a new 8-character state, so two builds from one Builder carry
        // different states.
        state = AppLogger.randomAlphaNumeric(8);
        defaultRedirect = Builder.isDefaultRedirect(builder);
        useSystemAuth = Builder.isUseSystemAuth(builder);
        showDialog = Builder.isShowDialog(builder);
        type = Builder.getType(builder);
        extra = Builder.getExtra(builder);

        onlyPhoneNum = Builder.isOnlyPhoneNum(builder);
        showPrevLogin = Builder.isShowPrevLogin(builder);
        intentActivity = Builder.getIntentActivity(builder);
        loginHint = Builder.getLoginHint(builder);

        showAuthorizePage = Builder.isShowAuthorizePage(builder);
    }

    public PalmAuthParam() {

    }

    /**
     * Only the listed fields carry over; type, extra, useSystemAuth and loginHint keep their Java
     * defaults in the copy. The copy is pinned to the default redirect, flag and URI together, so
     * its isDefaultRedirect returns true.
     */
    public PalmAuthParam copy() {
        PalmAuthParam palmAuthParam = new PalmAuthParam();
        palmAuthParam.appId = appId;
        palmAuthParam.scope = scope;
        palmAuthParam.state = state;
        palmAuthParam.signatureHash = signatureHash;
        palmAuthParam.packageName = packageName;

        palmAuthParam.defaultRedirect = true;
        palmAuthParam.showDialog = this.showDialog;
        palmAuthParam.redirectUri = "https://account.example/client/callback";

        palmAuthParam.onlyPhoneNum = this.onlyPhoneNum;
        palmAuthParam.showPrevLogin = this.showPrevLogin;
        palmAuthParam.intentActivity = this.intentActivity;
        palmAuthParam.showAuthorizePage = showAuthorizePage;
        return palmAuthParam;
    }

    public String getLoginHint() {
        return loginHint;
    }

    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<PalmAuthParam> CREATOR = new Creator<PalmAuthParam>() {
        @Override
        public PalmAuthParam createFromParcel(Parcel parcel) {
            return new PalmAuthParam(parcel);
        }

        @Override
        public PalmAuthParam[] newArray(int i) {
            return new PalmAuthParam[i];
        }
    };

    public String getSignatureHash() {
        return signatureHash;
    }

    public String getAppId() {
        return appId;
    }

    public String getIntentActivity() {
        return intentActivity;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScope() {
        return scope;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only a null extra counts as absent; an empty string still reports true.
     */
    public boolean hasExtra() {
        return extra != null;
    }

    public boolean isUseSystemAuth() {
        return useSystemAuth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return appId + "," +
                scope + "," +
                redirectUri;
    }

    public boolean isShowAuthorizePage() {
        return showAuthorizePage;
    }

    /**
     * Both conditions must hold: a custom redirect URI makes this false even when the flag was set
     * through useDefaultRedirect.
     */
    public boolean isDefaultRedirect() {
        return defaultRedirect &&
                TextUtils.equals(redirectUri, "https://account.example/client/callback");
    }

    public boolean isShowPrevLogin() {
        return showPrevLogin;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format. The Parcel constructor reads appId, scope,
        // redirectUri, state, the two int flags, packageName, signatureHash and then the options
        // string in exactly this sequence, so any change must be made on both sides.
        parcel.writeString(appId);
        parcel.writeString(scope);
        parcel.writeString(redirectUri);
        parcel.writeString(state);
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(defaultRedirect ? 1 : 0);
        parcel.writeInt(this.showDialog ? 1 : 0);
        parcel.writeString(packageName);
        parcel.writeString(signatureHash);
        try {
            // The remaining options ride in one JSON string; if building it throws, no string is
            // written for it.
            JSONObject object = new JSONObject();
            object.put("onlyPhoneNum", onlyPhoneNum)
                    .put("showPrevLogin", showPrevLogin)
                    .put("intentActivity", intentActivity);
            parcel.writeString(object.toString());
        } catch (Exception e) {

        }
    }

    public PalmAuthParam(Parcel parcel) {
        this.appId = parcel.readString();
        this.scope = parcel.readString();
        this.redirectUri = parcel.readString();
        this.state = parcel.readString();
        // Only the value 1 reads as true.
        this.defaultRedirect = parcel.readInt() == 1;
        this.showDialog = parcel.readInt() == 1;
        this.packageName = parcel.readString();
        this.signatureHash = parcel.readString();
        // Keys missing from the JSON fall back to the defaults passed to optBoolean and optString
        // here.
        try {
            String option = parcel.readString();
            AppLogger.logger.debug("option = " + option);
            JSONObject object = new JSONObject(option);
            this.onlyPhoneNum = object.optBoolean("onlyPhoneNum", false);
            this.showPrevLogin = object.optBoolean("showPrevLogin", true);
            this.intentActivity = object.optString("intentActivity", "");
            this.showAuthorizePage = object.optBoolean("showAuthorizePage", true);
        } catch (Exception e) {
            this.showPrevLogin = true;
        }
    }

    public void setShowPrevLogin(boolean showPrevLogin) {
        this.showPrevLogin = showPrevLogin;
    }

    /**
     * Must run with the caller's context before the request is sent, because packageName and
     * signatureHash are set only here. packageName is always assigned. The local hash starts as
     * null, so a failed lookup or an empty signature array overwrites any earlier hash with null.
     */
    public void fillPackageInfo(Context context) {
        packageName = context.getPackageName();


        Logger logger = AppLogger.logger;
        String signatureHash = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed.
                byte[] digest_byte = messageDigest.digest(packageInfo.signatures[0].toByteArray());
                StringBuilder digest_stringBuilder = new StringBuilder();
                for (byte aDigest_byte : digest_byte) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps two
                    // digits with any leading zero: byte 0x0A becomes 0x10A, then "10a", then
                    // "0a". A 16-byte MD5 digest therefore yields 32 characters, which are
                    // uppercased below.
                    digest_stringBuilder.append(Integer.toHexString((aDigest_byte & 0xFF) | 0x100).substring(1, 3));
                }
                signatureHash = digest_stringBuilder.toString().toUpperCase();
            }
        } catch (Exception e) {
            AppLogger.logger.error(Log.getStackTraceString(e));
        }
        this.signatureHash = signatureHash;
    }

    /**
     * Puts the four request fields under their wire keys; null fields are stored as null values,
     * since HashMap allows them.
     */
    public Map toMap() {
        Map map = new HashMap();
        map.put("client_id", appId);
        map.put("redirect_uri", redirectUri);
        map.put("scope", scope);
        map.put("state", state);
        return map;
    }


    /**
     * The public fields hold the defaults shown. The static getters are what the PalmAuthParam
     * constructor reads, one for each field it copies.
     */
    public static class Builder {
        public String appId;
        public String[] scopes;
        public String redirectUri;
        public String loginHint = null;
        public boolean defaultRedirect = false;
        public boolean useSystemAuth = false;
        public boolean showDialog = true;
        public int type = 4;
        public String extra = null;
        public boolean onlyPhoneNum = false;
        public boolean showPrevLogin = true;
        public String intentActivity = null;
        public boolean showAuthorizePage = true;

        public static boolean isShowAuthorizePage(Builder builder) {
            return builder.showAuthorizePage;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String[] getScopes(Builder builder) {
            return builder.scopes;
        }

        public static String getRedirectUri(Builder builder) {
            return builder.redirectUri;
        }

        public static boolean isDefaultRedirect(Builder builder) {
            return builder.defaultRedirect;
        }

        public static boolean isUseSystemAuth(Builder builder) {
            return builder.useSystemAuth;
        }

        public static boolean isShowDialog(Builder builder) {
            return builder.showDialog;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static boolean isOnlyPhoneNum(Builder builder) {
            return builder.onlyPhoneNum;
        }

        public static boolean isShowPrevLogin(Builder builder) {
            return builder.showPrevLogin;
        }

        public static String getIntentActivity(Builder builder) {
            return builder.intentActivity;
        }

        public static String getLoginHint(Builder builder) {
            return builder.loginHint;
        }

        /**
         * Each call creates a new PalmAuthParam with a fresh state.
         */
        public PalmAuthParam build() {
            return new PalmAuthParam(this);
        }

        /**
         * Only sets the flag; for isDefaultRedirect to report true, the redirect URI must also be
         * left empty or set to the default.
         */
        public Builder useDefaultRedirect() {
            this.defaultRedirect = true;
            return this;
        }

        public Builder setLoginHint(String loginHint) {
            this.loginHint = loginHint;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}
