/*
 * Base profile with nickname, account name and avatar URL, filled from JSON or a Parcel.
 * PalmAccountInfo extends it and writes these three strings first in its own parcel layout.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

import app.support.AppLogger;

import org.json.JSONObject;

class PalmUserInfo implements Parcelable, Serializable {

  /**
   * 用户昵称
   */
  public String nickName;

  /**
   * 用户账号
   */
  public String userName;

  /**
   * 用户头像的URL
   */
  public String avatarUrl;

  /**
   * Lets subclasses such as PalmAccountInfo fill the fields themselves.
   */
  public PalmUserInfo() {
  }

  /**
   * Reads the camel-case keys "nickName" and "userName"; invalid JSON is logged and leaves all
   * three fields null.
   */
  public PalmUserInfo(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      nickName = jsonObject.optString("nickName");
      userName = jsonObject.optString("userName");
      avatarUrl = jsonObject.optString("avatarUrl");
    } catch (Exception e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
  }

  public PalmUserInfo(Parcel parcel) {
    this.nickName = parcel.readString();
    this.userName = parcel.readString();
    this.avatarUrl = parcel.readString();
  }

  public static final Creator<PalmUserInfo> CREATOR = new Creator<PalmUserInfo>() {
    @Override
    public PalmUserInfo createFromParcel(Parcel source) {
      return new PalmUserInfo(source);
    }

    @Override
    public PalmUserInfo[] newArray(int size) {
      return new PalmUserInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes three strings in the order the Parcel constructor reads them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(nickName);
    dest.writeString(userName);
    dest.writeString(avatarUrl);
  }
}
