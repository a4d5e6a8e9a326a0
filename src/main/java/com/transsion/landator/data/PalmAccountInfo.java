/*
 * Holds a fuller account profile than its parent, built from a JSON string and carried across
 * processes as a Parcel. The JSON constructor fills the three inherited fields and the extra ones.
 * writeToParcel and the Parcel constructor carry the same values in one fixed order, so the two
 * must be changed together. PalmAuthResult creates it from user JSON and reads openId from it.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.support.AppLogger;

import org.json.JSONObject;

class PalmAccountInfo extends PalmUserInfo {

  /**
   * 用户手机号码
   */
  public String phone;

  /**
   * 用户生日
   */
  public String birthday;

  /**
   * 性别
   */
  public int gender;

  /**
   * 状态
   * */
  public String state;

  /**
   * 城市
   */
  public String city;

  /**
   * 用户所在国家
   */
  public String country;

  /**
   * 职业
   */
  public String profession;

  /**
   * 邮箱
   */
  public String email;

  /**
   * Filled from the JSON boolean "states"; false when the key is missing.
   */
  public boolean states;

  /**
   * 密码是否存在
   * @desc 密码是否存在(false：没设过密码 true:已设密码)
   */
  public boolean hasPassword;

  /**
   * 用户全名
   */
  public String fullName;

  /**
   * 用户的签名
   */
  public String signature;

  /**
   * 剩余修改账户名次数
   */
  public int usernameModifyRemainTimes;

  /**
   * Read from the JSON key "xuanniaoId"; empty string when absent.
   */
  public String xuanniaoId;

  /**
   * 是否有地址
   */
  public boolean haveAddress;

  /**
   * Read from "openId" and used by PalmAuthResult as the open id of the token it builds. It is not
   * written to a Parcel, so an instance rebuilt from one has openId null.
   */
  public String openId;

  /**
   * Missing keys give optString's empty string, 0 or false rather than null. If the text is not
   * valid JSON, the error is logged and every field keeps its default (null, 0 or false). The key
   * for nickName is the lowercase "nickname", unlike PalmUserInfo's "nickName".
   */
  public PalmAccountInfo(String jsonStr) {
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      this.nickName = jsonObject.optString("nickname");
      this.userName = jsonObject.optString("username");
      this.avatarUrl = jsonObject.optString("avatarUrl");
      this.phone = jsonObject.optString("phone");
      this.birthday = jsonObject.optString("birthday");
      this.gender = jsonObject.optInt("gender");
      this.state = jsonObject.optString("state");
      this.city = jsonObject.optString("city");
      this.country = jsonObject.optString("country");
      this.profession = jsonObject.optString("profession");
      this.email = jsonObject.optString("email");
      this.states = jsonObject.optBoolean("states");
      // The JSON key is "existPassword", not the field name.
      this.hasPassword = jsonObject.optBoolean("existPassword");
      this.fullName = jsonObject.optString("fullName");
      this.signature = jsonObject.optString("signature");
      this.usernameModifyRemainTimes = jsonObject.optInt("usernameModifyRemainTimes");
      this.xuanniaoId = jsonObject.optString("xuanniaoId");
      this.haveAddress = jsonObject.optBoolean("haveAddress");
      this.openId = jsonObject.optString("openId");
    } catch (Exception e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Booleans go out as one byte, 1 for true and 0 for false. This sequence of writes is the layout
   * the Parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.nickName);
    dest.writeString(this.userName);
    dest.writeString(this.avatarUrl);
    dest.writeString(this.phone);
    dest.writeString(this.birthday);
    dest.writeInt(this.gender);
    dest.writeString(this.state);
    dest.writeString(this.city);
    dest.writeString(this.country);
    dest.writeString(this.profession);
    dest.writeString(this.email);
    dest.writeByte((byte) (this.states ? 1 : 0));
    dest.writeByte((byte) (this.hasPassword ? 1 : 0));
    dest.writeString(this.fullName);
    dest.writeString(this.signature);
    dest.writeInt(this.usernameModifyRemainTimes);
    dest.writeString(this.xuanniaoId);
    dest.writeByte((byte) (this.haveAddress ? 1 : 0));
  }

  /**
   * Reads in exactly the order writeToParcel wrote; any non-zero byte counts as true.
   */
  public PalmAccountInfo(Parcel in) {
    this.nickName = in.readString();
    this.userName = in.readString();
    this.avatarUrl = in.readString();
    this.phone = in.readString();
    this.birthday = in.readString();
    this.gender = in.readInt();
    this.state = in.readString();
    this.city = in.readString();
    this.country = in.readString();
    this.profession = in.readString();
    this.email = in.readString();
    this.states = in.readByte() != 0;
    this.hasPassword = in.readByte() != 0;
    this.fullName = in.readString();
    this.signature = in.readString();
    this.usernameModifyRemainTimes = in.readInt();
    this.xuanniaoId = in.readString();
    this.haveAddress = in.readByte() != 0;
  }

  public static final Creator<PalmAccountInfo> CREATOR = new Creator<PalmAccountInfo>() {
    @Override
    public PalmAccountInfo createFromParcel(Parcel source) {
      return new PalmAccountInfo(source);
    }

    @Override
    public PalmAccountInfo[] newArray(int size) {
      return new PalmAccountInfo[size];
    }
  };
}
