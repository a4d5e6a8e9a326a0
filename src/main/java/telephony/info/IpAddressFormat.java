/*
 * Formats IPv4 addresses as dotted decimal text, from a 4-byte array or an int, and swaps int byte
 * order to big-endian when the native order is little-endian.
 */
package telephony.info;

import com.subao.common.utils.LocaleUtils;

import java.nio.ByteOrder;
import java.util.Locale;

public abstract class IpAddressFormat {
    public static final boolean isLittleEndian;

    static {
        isLittleEndian = ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * On a little-endian host 0x0100007F becomes 0x7F000001; on a big-endian host the value is
     * returned unchanged.
     */
    public static int toBigEndian(int value) {
        return isLittleEndian ? Integer.reverseBytes(value) : value;
    }

    public static String formatIpv4Bytes(byte[] bytes) {
        // Null or any length other than 4 gives an empty string; the & 255 turns a signed byte
        // such as -64 into 192.
        if (bytes == null || bytes.length != 4) {
            return "";
        }
        return String.format(LocaleUtils.LOCALE, "%d.%d.%d.%d", new Object[]{Integer.valueOf(bytes[0] & 255), Integer.valueOf(bytes[1] & 255), Integer.valueOf(bytes[2] & 255), Integer.valueOf(bytes[3] & 255)});
    }

    public static String formatIpv4Int(int value) {
        Locale locale = LocaleUtils.LOCALE;
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf((value >> 24) & 255);
        objArr[1] = Integer.valueOf((value >> 16) & 255);
        objArr[2] = Integer.valueOf((value >> 8) & 255);
        objArr[3] = Integer.valueOf(value & 255);
        return String.format(locale, "%d.%d.%d.%d", objArr);
    }
}
