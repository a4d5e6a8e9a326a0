/*
 * Declares the account operations: init, login with a callback, clearing, session and access
 * tokens, and user info; a nested helper supplies a fallback access token.
 */
package app.account;

import android.content.Context;

import com.transsion.usercenter.login.UserInfo;

import app.callback.LoginCallback;

public interface AccountService {

    boolean isLoggedIn();

    void setSessionToken(String str);

    UserInfo getUserInfo();

    void clear();

    void init(Context context);

    void login(Context context, LoginCallback callback);

    String getAccessToken();

    String getSessionId();

    abstract class AccountServiceDefaults {

        /**
         * Ignores the service passed in and returns an empty string.
         */
        public static String getAccessToken(AccountService accountService) {
            return "";
        }
    }
}
