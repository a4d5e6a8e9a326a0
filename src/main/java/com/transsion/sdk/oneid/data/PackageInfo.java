/*
 * Records facts about the host app when constructed: package name, installer, version name and
 * code, first-install and update times, a SHA-256 signature hash and the Android ID. sdkv is a
 * fixed literal and drm is not assigned here, so both keep their initial values. Every field ends
 * up as a string, which the inherited toString writes out as JSON.
 */
package com.transsion.sdk.oneid.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.transsion.sdk.oneid.OneIdUtils;

import java.io.Serializable;

public class PackageInfo extends OneBaseInfo implements Serializable {
  //包名
  public String pkg = "";
  //版本name
  public String vn = "";
  //版本code
  public String vc = "";
  //安装源
  public String ins = "";
  //首次安装时间
  public String ins_f = "";
  //更新时间
  public String ins_u = "";
  //签名
  public String signatures = "";
  public String drm = "";
  //安卓ID
  public String ssaid = "";
  //SDK版本
  public String sdkv = "2.0.1.0";

  @SuppressLint("PackageManagerGetSignatures")
  public PackageInfo(Context context) {
    pkg = context.getPackageName();
    try {
      final PackageManager manager = context.getPackageManager();
      // getInstallSourceInfo needs API 30; on older systems the install source is left empty.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        InstallSourceInfo installSourceInfo = manager.getInstallSourceInfo(pkg);
        this.ins = installSourceInfo.getInstallingPackageName();
      }
      // The installer name is null when no installer is recorded, and the field is not touched
      // below API 30, so both cases end as "".
      if (this.ins == null) {
        this.ins = "";
      }
      // Shares a try block with the installer lookup, so an exception there also skips these
      // version and time fields.
      android.content.pm.PackageInfo packageInfo = manager.getPackageInfo(pkg, 0);
      if (packageInfo != null) {
        this.vn = packageInfo.versionName;
        // Numbers become strings through "" + value; the install and update times are milliseconds
        // since the epoch, written in decimal.
        this.vc = "" + packageInfo.versionCode;
        this.ins_f = "" + packageInfo.firstInstallTime;
        this.ins_u = "" + packageInfo.lastUpdateTime;
      }
    } catch (Exception e) {
      //ignore exception
    }
    // Runs outside the try above, so the signature hash is read even if the package lookups fail.
    this.signatures = OneIdUtils.getSignatureHash(context, "SHA-256");
    try {
      ssaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      //Ignore exception
    }
    // A null Android ID is stored as "" so the JSON holds a string.
    if (null == ssaid) {
      ssaid = "";
    }
  }
}
