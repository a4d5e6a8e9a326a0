/*
 * Collects the device's network and locale details once, at construction: the wlan0 IPv4 address,
 * the DHCP server address, a hash of the wlan0 hardware address, mcc and mnc from OneIdUtils, a
 * short time zone name and the language. Each network step has its own try block, so a failure
 * leaves just that field as "" and the later steps still run. device_name is not assigned here and
 * stays "". The inherited toString turns the filled fields into JSON.
 */
package com.transsion.sdk.oneid.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.transsion.sdk.oneid.OneIdUtils;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 环境基础信息
 */
public class EnvironInfo extends OneBaseInfo implements Serializable {
  //ipv4地址
  public String ipaddrv4 = "";
  //dhcp地址
  public String dhcp = "";
  //wifi的mac地址
  public String wifi_ap_mac = "";
  //国家码
  public String mcc = "";
  //网络码
  public String mnc = "";
  //系统时区
  public String tz = "";
  //语言
  public String lang = "";
  //设备名称
  public String device_name = "";

  @SuppressLint("DefaultLocale")
  public EnvironInfo(final Context context) {
    try {
      // Only the interface named wlan0 is read, matched case-insensitively; if it has several
      // non-loopback IPv4 addresses, the last one wins.
      Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces() ;
      while (networkInterfaceList.hasMoreElements()) {
        NetworkInterface networkInterface = networkInterfaceList.nextElement();
        if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
          Enumeration<InetAddress> addrs = networkInterface.getInetAddresses();
          while (addrs.hasMoreElements()) {
            InetAddress inetAddress = addrs.nextElement();
            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
              this.ipaddrv4 = inetAddress.getHostAddress();
            }
          }
        }
      }
    } catch (Exception e) {
      //Ignore exception
    }
    try {
      @SuppressLint("WifiManagerLeak")final WifiManager wifiManager =
          (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      DhcpInfo d = wifiManager != null ? wifiManager.getDhcpInfo() : null;
      if (d != null) {
        int serverAddress = d.serverAddress;
        dhcp = String.format("%d.%d.%d.%d",
            (serverAddress & 0xff), (serverAddress >> 8 & 0xff),
            (serverAddress >> 16 & 0xff), (serverAddress >> 24 & 0xff));
      }
    } catch (Exception e) {
      //Ignore exception
    }

    try {
      Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces() ;
      while (networkInterfaceList.hasMoreElements()) {
        NetworkInterface networkInterface = networkInterfaceList.nextElement();
        if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
          byte[] macBytes = networkInterface.getHardwareAddress();
          if (macBytes != null) {
            StringBuilder res = new StringBuilder();
            for (byte b : macBytes) {
              // %02X prints a byte as two uppercase hex digits, treating negative bytes as
              // unsigned; {0x02,0x00,0xAB} builds "02:00:AB:" before the trailing colon is
              // removed.
              res.append(String.format("%02X:", b));
            }
            if (res.length() > 0) {
              res.deleteCharAt(res.length() - 1);
              // Only the hash of the formatted address is kept, never the raw address.
              wifi_ap_mac = OneIdUtils.hash(res.toString());
            }
          }
          // Stops after the first wlan0 interface, whether or not it reported a hardware address.
          break;
        }
      }
    } catch (Exception e) {
      //Ignore exception
    }

    mcc =  OneIdUtils.getMcc(context);
    mnc = OneIdUtils.getMnc(context);
    try {
      // Uses the short name for standard time, ignoring daylight saving; an AssertionError from
      // this lookup falls back to the zero-offset form.
      tz = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    } catch (java.lang.AssertionError localAssertionError) {
      tz = "GMT+00:00";
    }
    // A bare "GMT" is rewritten to "GMT+00:00" so a zero offset has the same shape as other
    // offsets.
    if ("GMT".equals(tz)) {
      tz = "GMT+00:00";
    }
    // Language code only, such as "en", without the country part.
    lang = Locale.getDefault().getLanguage();
  }
}
