/*
 * Combines user profile data and authorization data from a login into one object, exposed through
 * null-safe getters. Each getter checks whether authInfo holds a token or an auth code, and
 * returns null (or 0 for expiry) when the needed kind is missing. It can be built from a raw token
 * plus user JSON, or from a Bundle whose "user_info" and "token_info" strings are parsed.
 */
package com.transsion.landator.data;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import org.json.JSONObject;

public class PalmAuthResult implements Serializable {

  //用户基本信息和Token类
  private PalmAuthInfo authInfo;
  private PalmUserInfo userInfo;

  @Nullable
  public String getAccessToken() {
    if (authInfo instanceof PalmTokenInfo) {
      PalmTokenInfo tokenInfo = (PalmTokenInfo) authInfo;
      return tokenInfo.access_token;
    }
    return null;
  }

  public String getRefreshToken() {
    if (authInfo instanceof PalmTokenInfo) {
      PalmTokenInfo tokenInfo = (PalmTokenInfo) authInfo;
      return tokenInfo.refresh_token;
    }
    return null;
  }

  @Nullable
  public String getAuthCode() {
    if (authInfo instanceof PalmAuthCodeInfo) {
      PalmAuthCodeInfo authCodeInfo = (PalmAuthCodeInfo) authInfo;
      return authCodeInfo.authCode;
    }
    return null;
  }

  public int getExpiresIn() {
    if (authInfo instanceof PalmTokenInfo) {
      PalmTokenInfo tokenInfo = (PalmTokenInfo) authInfo;
      return tokenInfo.expires_in;
    }
    return 0;
  }

  @Nullable
  public String getNickName() {
    return userInfo != null ? userInfo.nickName : null;
  }

  @Nullable
  public String getAvatarUrl() {
    return userInfo != null ? userInfo.avatarUrl : null;
  }

  @Nullable
  public String getUserName() {
    return userInfo != null ? userInfo.userName : null;
  }

  /**
   * Both kinds of auth info carry an open id, so this checks each in turn.
   */
  @Nullable
  public String getOpenid() {
    if (authInfo instanceof PalmAuthCodeInfo) {
      PalmAuthCodeInfo authCodeInfo = (PalmAuthCodeInfo) authInfo;
      return authCodeInfo.openid;
    } else if (authInfo instanceof PalmTokenInfo) {
      PalmTokenInfo tokenInfo = (PalmTokenInfo) authInfo;
      return tokenInfo.openid;
    }
    return null;
  }

  /**
   * Wraps the token in JSON so PalmTokenInfo parses it along its "access_token" branch. For
   * example, with userJson empty, open_id stays null and JSONObject.put with a null value drops
   * the key. The result then has openid "", refresh token "" and expires_in 7199 by default. Any
   * exception is swallowed and leaves authInfo null.
   */
  public PalmAuthResult(String token, String userJson) {
    String open_id = null;
    if (!TextUtils.isEmpty(userJson)) {
      PalmAccountInfo palmAccountInfo = new PalmAccountInfo(userJson);
      userInfo = palmAccountInfo;
      open_id = palmAccountInfo.openId;
    }

    try {
      authInfo = new PalmTokenInfo(new JSONObject().put("access_token", token)
          .put("open_id", open_id).toString());

    } catch (Exception ignored) {
    }
  }

  /**
   * The class chosen depends on a plain substring test of the raw JSON. Any occurrence of "phone"
   * or "email", even inside a value, selects PalmAccountInfo; otherwise PalmUserInfo is used.
   * Likewise, token text containing "auth_code" becomes PalmAuthCodeInfo. A missing or empty
   * string leaves that part null.
   */
  public PalmAuthResult(Bundle bundle) {
    String userInfoJson = bundle.getString("user_info");

    if (!TextUtils.isEmpty(userInfoJson)) {
      if (userInfoJson.contains("phone") || userInfoJson.contains("email")) {
        userInfo = new PalmAccountInfo(userInfoJson);
      } else {
        userInfo = new PalmUserInfo(userInfoJson);
      }
    }

    String tokenInfoJson = bundle.getString("token_info");

    if (!TextUtils.isEmpty(tokenInfoJson)) {
      if (tokenInfoJson.contains("auth_code")) {
        authInfo = new PalmAuthCodeInfo(tokenInfoJson);
      } else {
        authInfo = new PalmTokenInfo(tokenInfoJson);
      }
    }
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userInfo != null) {
      builder.append("userName").append(" = ").append(userInfo.userName).append(";");
      builder.append("nickName").append(" = ").append(userInfo.nickName).append(";");
    }

    if (authInfo != null) {
      // Only these two subclasses are assigned by the constructors, so the else branch treats
      // everything else as a token.
      if (authInfo instanceof PalmAuthCodeInfo) {
        PalmAuthCodeInfo authCodeInfo = (PalmAuthCodeInfo) authInfo;
        builder.append("auth_code").append(" = ").append(authCodeInfo.authCode).append(";");
      } else {
        PalmTokenInfo tokenInfo = (PalmTokenInfo) authInfo;
        builder.append("access_token").append(" = ").append(tokenInfo.access_token)
            .append(";");
      }
    }

    return builder.toString();
  }
}
