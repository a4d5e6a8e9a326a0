/*
 * Carries an authorization code and open id, parsed from JSON with the keys "auth_code" and
 * "open_id" and carried across processes as two Parcel strings.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

class PalmAuthCodeInfo extends PalmAuthInfo implements Parcelable {

  public String authCode;
  public String openid;

  /**
   * Invalid JSON only prints the stack trace and leaves both fields null; missing keys give empty
   * strings.
   */
  public PalmAuthCodeInfo(String authStr) {
    try {
      JSONObject jsonObject = new JSONObject(authStr);
      authCode = jsonObject.optString("auth_code");
      openid = jsonObject.optString("open_id");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public PalmAuthCodeInfo(Parcel parcel) {
    authCode = parcel.readString();
    openid = parcel.readString();
  }

  public static final Creator<PalmAuthCodeInfo> CREATOR = new Creator<PalmAuthCodeInfo>() {
    @Override
    public PalmAuthCodeInfo createFromParcel(Parcel source) {
      return new PalmAuthCodeInfo(source);
    }

    @Override
    public PalmAuthCodeInfo[] newArray(int size) {
      return new PalmAuthCodeInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes authCode then openid, the order the Parcel constructor reads.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(authCode);
    dest.writeString(openid);
  }
}
