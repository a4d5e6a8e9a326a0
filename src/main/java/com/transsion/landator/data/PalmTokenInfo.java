/*
 * Holds access and refresh tokens with expiry and open id, parsed from one of two JSON shapes,
 * then copied, parceled, or turned back into JSON.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.support.AppLogger;

import org.json.JSONObject;

public class PalmTokenInfo extends PalmAuthInfo implements Parcelable {

  public String access_token;
  public String refresh_token;
  public int expires_in;
  public String openid;
  private long update_time;

  public PalmTokenInfo(String authStr) {
    try {
      JSONObject jsonObject = new JSONObject(authStr);
      // The "token"/"refreshToken" shape sets only the two tokens, leaving expires_in 0, openid
      // null and update_time 0. The other shape defaults expires_in to 7199 when absent.
      if (jsonObject.has("token")) {
        this.access_token = jsonObject.optString("token");
        this.refresh_token = jsonObject.optString("refreshToken");
      } else {
        this.access_token = jsonObject.optString("access_token");
        this.refresh_token = jsonObject.optString("refresh_token");
        this.expires_in = jsonObject.optInt("expires_in", 7199);
        this.openid = jsonObject.optString("open_id");
        this.update_time = jsonObject.optLong("update_time");
      }
    } catch (Exception e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
  }

  public PalmTokenInfo(PalmTokenInfo other) {
    this.access_token = other.access_token;
    this.expires_in = other.expires_in;
    this.refresh_token = other.refresh_token;
    this.openid = other.openid;
    this.update_time = other.update_time;
  }

  /**
   * Only the two tokens and openid travel in a parcel, in the order writeToParcel writes them;
   * expires_in and update_time come back as 0.
   */
  public PalmTokenInfo(Parcel parcel) {
    this.access_token = parcel.readString();
    this.refresh_token = parcel.readString();
    this.openid = parcel.readString();
  }

  public static final Creator<PalmTokenInfo> CREATOR = new Creator<PalmTokenInfo>() {
    @Override
    public PalmTokenInfo createFromParcel(Parcel source) {
      return new PalmTokenInfo(source);
    }

    @Override
    public PalmTokenInfo[] newArray(int size) {
      return new PalmTokenInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.access_token);
    dest.writeString(this.refresh_token);
    dest.writeString(this.openid);
  }

  /**
   * 获取token的有效时长
   * @return 有效时长（毫秒）
   */
  public long getExpireTime() {
    // Widening to long before multiplying keeps large values from overflowing int; the default
    // 7199 becomes 7,199,000 ms.
    long expire_time = (long) this.expires_in;
    return expire_time * 1000;
  }

  /**
   * 获取token上次更新的时间戳
   * @return 上次更新的时间戳
   */
  public long getLastUpdateTime() {
    return this.update_time;
  }

  /**
   * Writes openid under "open_id", the key the string constructor reads. A null field drops its
   * key, and on error this logs and returns null.
   */
  public String toJson() {
    try {
      return new JSONObject().put("access_token", access_token)
          .put("refresh_token", refresh_token)
          .put("open_id", openid)
          .toString();
    } catch (Exception e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
    return null;
  }
}
