/*
 * Reports device facts such as locale, model and OS version, and derives a device id. getDeviceId
 * concatenates a hardware signature, the build serial and the Android ID, then hashes the result
 * with MD5 and prefixes it. When hashing yields nothing it falls back to the bare signature.
 * addPlatformPrefix then marks ids that come from non-production environments.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.naver.glink.android.sdk.SdkContext;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DeviceUtils {

  private static final Logger LOG = Logger.forTag("DeviceUtils");

  private static final String PREFIX_MD5 = "M_";
  private static final String PREFIX_FALLBACK = "H_";

  public static String getLanguage2(Context context) {
    return getLocale(context).getLanguage();
  }

  public static String getCountry2(Context context) {
    return getLocale(context).getCountry().toUpperCase();
  }

  private static Locale getLocale(Context context) {
    return context.getResources().getConfiguration().locale;
  }

  public static String getDeviceName() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public static int getSchemaVersion() {
    return 1;
  }

  public static String getVersionName() {
    return "1.0";
  }

  public static String getDeviceId(Context context) {
    // A null system value becomes the text "null" here, because Java string concatenation renders
    // null that way.
    String source = getHardwareSignature() + getSerial() + getAndroidId(context);
    LOG.debug("DeviceId Source=%s", source);

    String deviceId = null;
    try {
      String md5 = PREFIX_MD5 + md5Hex(source);
      if (!CountFormatter.isEmpty(md5)) {
        deviceId = md5;
      }
    } catch (Exception e) {
      LOG.error("CREATE DEVICE ID ERROR:", e);
    }
    // Fallback
    if (CountFormatter.isEmpty(deviceId)) {
      deviceId = PREFIX_FALLBACK + getHardwareSignature();
    }
    deviceId = addPlatformPrefix(deviceId);
    LOG.debug("DeviceId =%s", deviceId);
    return deviceId;
  }

  private static String addPlatformPrefix(String deviceId) {
    // The lower-cased environment name is joined with an underscore. For example, an environment
    // constant named DEV would turn M_ABC into dev_M_ABC.
    if (!SdkContext.isProduction()) {
      deviceId = SdkContext.getConfig().environment.name().toLowerCase() + "_" + deviceId;
    }
    return deviceId;
  }

  private static String md5Hex(String input) throws NoSuchAlgorithmException {
    LOG.debug("MD5 Source=%s", input);
    if (CountFormatter.isEmpty(input)) {
      return input;
    }
    StringBuffer sb = new StringBuffer();
    MessageDigest md = MessageDigest.getInstance("MD5");
    md.update(input.getBytes(), 0, input.length());
    byte[] digest = md.digest();
    for (byte aDigest : digest) {
      int b = (0xFF & aDigest);
      // Pads bytes below 0x10 so that every byte yields two hex digits. For example, 0x0A gives
      // "0a", which is later upper-cased to "0A", so the digest is always 32 characters.
      if (b <= 0x0F) {
        sb.append("0");
      }
      sb.append(Integer.toHexString(b));
    }
    String return_value = sb.toString().toUpperCase();
    LOG.debug("MD5 Result=%s", return_value);

    return return_value;
  }

  private static String getHardwareSignature() {
    // Builds "35" followed by 13 digits, each being the length of a Build field modulo 10; a
    // 12-character MODEL contributes 2. The result is 15 characters long and is identical on
    // devices whose fields have matching lengths.
    return new StringBuffer().append("35")
        .append(Build.BOARD.length() % 10)
        .append(Build.BRAND.length() % 10)
        .append(Build.CPU_ABI.length() % 10)
        .append(Build.DEVICE.length() % 10)
        .append(Build.DISPLAY.length() % 10)
        .append(Build.HOST.length() % 10)
        .append(Build.ID.length() % 10)
        .append(Build.MANUFACTURER.length() % 10)
        .append(Build.MODEL.length() % 10)
        .append(Build.PRODUCT.length() % 10)
        .append(Build.TAGS.length() % 10)
        .append(Build.TYPE.length() % 10)
        .append(Build.USER.length() % 10)
        .toString();
  }

  private static String getSerial() {
    return Build.SERIAL;
  }

  private static String getAndroidId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
