/*
 * Static helpers used across the OneID SDK, with no shared state besides the logger. hash and
 * getSignatureHash both hex-encode a MessageDigest result through hex, and getMcc and getMnc split
 * the SIM operator code. isSupported and fetchTsid talk to the content provider at TSID_AUTHORITY,
 * with fetchTsid either blocking or delivering through a callback. Most failures are logged and
 * turned into "" rather than thrown, but readFile and the provider query let exceptions through.
 */
package com.transsion.sdk.oneid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Helpers of the OneID SDK: hashing, SIM codes, files, the app's signature and the system's tsid.
 * The tsid comes from the phone's OneID provider; without it ids are made on the device.
 */
public final class OneIdUtils {
    /** Authority of the system provider that hands out the tsid. */
    static final String TSID_AUTHORITY = "com.transsion.oneid.provider";

    public static final OneIdLogger logger = new OneIdLogger();

    private OneIdUtils() {
    }

    /** Log of the OneID SDK. */
    public static final class OneIdLogger {
        public void logInfo(String msg) {
            // String.valueOf turns a null message into the text "null".
            Log.i("OneID", String.valueOf(msg));
        }

        public void logError(String msg) {
            Log.e("OneID", String.valueOf(msg));
        }

        public void logError(Throwable e) {
            Log.e("OneID", Log.getStackTraceString(e));
        }
    }

    /** Upper-case hex SHA-256 of the text. */
    public static String hash(String text) {
        try {
            // A null text throws inside the try and yields ""; otherwise the 32-byte digest
            // becomes 64 hex characters.
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            logger.logError(e);
            return "";
        }
    }

    public static String getMcc(Context context) {
        String operator = simOperator(context);
        // For operator "12345" the first three characters give "123" here and getMnc returns "45".
        // A code shorter than three characters gives "" for both, and exactly three gives "123"
        // with an empty MNC.
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = simOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    private static String simOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager != null ? manager.getSimOperator() : null;
            // No telephony service, a null operator or any exception all read as "".
            return operator != null ? operator : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the phone has the system provider of the tsid. */
    public static boolean isSupported(Context context) {
        try {
            return context.getPackageManager().resolveContentProvider(TSID_AUTHORITY, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the tsid from the system provider. With a callback the read runs on its own thread and
     * the id arrives in the callback's message ({@code obj}); the call itself then returns null.
     */
    public static String fetchTsid(final Context context, final Handler.Callback callback) {
        // Without a callback the query runs on the calling thread, and its value, possibly null,
        // is returned.
        if (callback == null) {
            return queryTsid(context);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String tsid = queryTsid(context);
                // The result is posted to the main looper, so the callback always runs on the main
                // thread; the Message has what 0 and obj set to the tsid, which may be null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.handleMessage(Message.obtain(null, 0, tsid));
                    }
                });
            }
        }).start();
        return null;
    }

    private static String queryTsid(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + TSID_AUTHORITY + "/tsid"), null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Takes column 0 of the first row; a null or empty cursor gives null.
                return cursor.getString(0);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String readFile(File file) throws java.io.IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled until full or end of stream, so a
            // file that shrank returns only the bytes read; the text is then trimmed.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8).trim();
        }
    }

    /** Hex digest ({@code algorithm}) of the app's first signing certificate, "" when unknown. */
    public static String getSignatureHash(Context context, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // An unknown algorithm name throws NoSuchAlgorithmException, which the catch turns
            // into "".
            return hex(MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            logger.logError(e);
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02X pads each byte to two digits and prints it as unsigned, so 10 becomes "0A" and
            // -1 becomes "FF".
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
