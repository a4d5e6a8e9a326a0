/*
 * Carries one user's record as public fields and passes it through Android Parcels. The Parcel
 * constructor must read the same fields in the same order that writeToParcel writes them, and
 * CREATOR connects that constructor to Parcelable unmarshalling. mFlags holds a bit set of the
 * FLAG_ constants, which isEnabled and isInitialized test.
 */
package com.transsion.hubsdk.api.os;

import android.os.Parcel;
import android.os.Parcelable;

public class TranUserInfo implements Parcelable {


  //flag begin
  public static final int FLAG_PRIMARY = 0x00000001;
  /**
   * Each flag has its own bit, so several can be combined with | in mFlags; FLAG_DUAL_PROFILE is
   * bit 15, and bits 13 and 14 have no constant here.
   */
  public static final int FLAG_ADMIN = 0x00000002;
  public static final int FLAG_GUEST = 0x00000004;
  public static final int FLAG_RESTRICTED = 0x00000008;
  public static final int FLAG_INITIALIZED = 0x00000010;
  public static final int FLAG_MANAGED_PROFILE = 0x00000020;
  public static final int FLAG_DISABLED = 0x00000040;
  public static final int FLAG_QUIET_MODE = 0x00000080;
  public static final int FLAG_EPHEMERAL = 0x00000100;
  public static final int FLAG_DEMO = 0x00000200;
  public static final int FLAG_FULL = 0x00000400;
  public static final int FLAG_SYSTEM = 0x00000800;
  public static final int FLAG_PROFILE = 0x00001000;
  public static final int FLAG_DUAL_PROFILE = 0x00008000;

  public static final String USER_TYPE_PROFILE_DUAL = "android.os.usertype.profile.DUAL";
  //flag end


  public static final Creator<TranUserInfo> CREATOR = new Creator<TranUserInfo>() {
    @Override
    public TranUserInfo createFromParcel(Parcel in) {
      // Delegates to the Parcel constructor, which consumes values in writeToParcel's order.
      return new TranUserInfo(in);
    }

    @Override
    public TranUserInfo[] newArray(int size) {
      // The new array's elements start as null.
      return new TranUserInfo[size];
    }
  };

  /**
   * The getters and setters below read and write these same public fields, so both access paths
   * see one state.
   */
  public int mId;
  public int mFlags;
  public String mUserType;
  public String mName;
  public String mIconPath;
  public long mCreationTime;
  public String mLastLoggedInFingerprint;
  /**
   * mLastLoggedInTime, mGuestToRemove and mConvertedFromPreCreated are neither written nor read by
   * the parcel methods, so an unparcelled copy holds 0 or false for them.
   */
  public long mLastLoggedInTime;
  public int mSerialNumber;
  public int mProfileGroupId;
  public boolean mGuestToRemove;
  public boolean mPreCreated;
  public boolean mIsDualProfile;
  public int mRestrictedProfileParentId;
  public int mProfileBadge;
  public boolean mPartial;
  public boolean mConvertedFromPreCreated;


  /**
   * Reads in exactly writeToParcel's sequence: int, int, string, string, int, string, long, byte,
   * byte, string, int, int, int, byte. Adding a field means changing both methods at the same
   * position, or every later value shifts.
   */
  public TranUserInfo(Parcel in) {
    mId = in.readInt();
    mFlags = in.readInt();
    mUserType = in.readString();
    mName = in.readString();
    mSerialNumber = in.readInt();
    mIconPath = in.readString();
    mCreationTime = in.readLong();
    // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel stores.
    mPartial = in.readByte() != 0;
    mPreCreated = in.readByte() != 0;
    mLastLoggedInFingerprint = in.readString();
    mProfileBadge = in.readInt();
    mRestrictedProfileParentId = in.readInt();
    mProfileGroupId = in.readInt();
    mIsDualProfile = in.readByte() != 0;
  }

  /**
   * Leaves every field at its default value (0, false or null) for the setters to fill.
   */
  public TranUserInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public long getCreationTime() {
    return mCreationTime;
  }

  public int getFlags() {
    return mFlags;
  }

  public String getIconPath() {
    return mIconPath;
  }

  public int getId() {
    return mId;
  }

  public String getLastLoggedInFingerprint() {
    return mLastLoggedInFingerprint;
  }

  public String getName() {
    return mName;
  }

  public int getProfileBadge() {
    return mProfileBadge;
  }

  public int getProfileGroupId() {
    return mProfileGroupId;
  }

  public int getRestrictedProfileParentId() {
    return mRestrictedProfileParentId;
  }

  public int getSerialNumber() {
    return mSerialNumber;
  }

  public String getUserType() {
    return mUserType;
  }

  public boolean isDualProfile() {
    return mIsDualProfile;
  }

  public boolean isEnabled() {
    // Tests only the disabled bit: for mFlags 0x50 (INITIALIZED | DISABLED) this gives false while
    // isInitialized gives true.
    return (mFlags & FLAG_DISABLED) != FLAG_DISABLED;
  }

  public boolean isInitialized() {
    return (mFlags & FLAG_INITIALIZED) == FLAG_INITIALIZED;
  }

  public boolean isPartial() {
    return mPartial;
  }

  public boolean isPreCreated() {
    return mPreCreated;
  }

  public void setCreationTime(long creationTime) {
    mCreationTime = creationTime;
  }

  /**
   * Sets only mIsDualProfile; the FLAG_DUAL_PROFILE bit in mFlags is left as it was.
   */
  public void setDualProfile(boolean dual) {
    mIsDualProfile = dual;
  }

  /**
   * Replaces the whole bit set instead of adding bits, so isEnabled and isInitialized change with
   * it.
   */
  public void setFlags(int flags) {
    mFlags = flags;
  }

  public void setIconPath(String iconPath) {
    mIconPath = iconPath;
  }

  public void setId(int id) {
    mId = id;
  }

  public void setLastLoggedInFingerprint(String lastLoggedInFingerprint) {
    mLastLoggedInFingerprint = lastLoggedInFingerprint;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setPartial(boolean partial) {
    mPartial = partial;
  }

  public void setPreCreated(boolean preCreated) {
    mPreCreated = preCreated;
  }

  public void setProfileBadge(int profileBadge) {
    mProfileBadge = profileBadge;
  }

  public void setProfileGroupId(int profileGroupId) {
    mProfileGroupId = profileGroupId;
  }

  public void setRestrictedProfileParentId(int restrictedProfileParentId) {
    mRestrictedProfileParentId = restrictedProfileParentId;
  }

  public void setSerialNumber(int serialNumber) {
    mSerialNumber = serialNumber;
  }

  public void setUserType(String userType) {
    mUserType = userType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mId);
    dest.writeInt(mFlags);
    dest.writeString(mUserType);
    dest.writeString(mName);
    dest.writeInt(mSerialNumber);
    dest.writeString(mIconPath);
    dest.writeLong(mCreationTime);
    // Booleans go out as a single byte of 1 or 0.
    dest.writeByte((byte) (mPartial ? 1 : 0));
    dest.writeByte((byte) (mPreCreated ? 1 : 0));
    dest.writeString(mLastLoggedInFingerprint);
    dest.writeInt(mProfileBadge);
    dest.writeInt(mRestrictedProfileParentId);
    dest.writeInt(mProfileGroupId);
    dest.writeByte((byte) (mIsDualProfile ? 1 : 0));
  }
}
