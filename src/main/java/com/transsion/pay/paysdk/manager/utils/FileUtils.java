/*
 * Copies bundled assets into the app's internal files directory and reads or writes whole text
 * files. copyAssetInBackground checks for the target on the calling thread and only otherwise
 * hands copyAssetIfAbsent to a pool thread, reporting through FileResultListener. writeFile and
 * readFile work on any path and report failure by return value, printing the exception rather than
 * throwing it.
 */
package com.transsion.pay.paysdk.manager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.transsion.pay.paysdk.manager.PaySdkConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    public FileResultListener callback;

    public FileUtils(Context context) {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (callback != null) {
                    if (msg.what == 1) {
                        callback.onSuccess();
                    }
                    if (msg.what == 0) {
                        callback.onError(msg.obj.toString());
                    }
                }
            }
        };
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns true when the target already existed or was copied, and false only when an exception
     * interrupted the work.
     */
    public static boolean copyAssetIfAbsent(final Context context, final String assetBaseName, final String orginFileName) {
        boolean ret = false;
        try {
            File npe = new File(getFilesDirPath(context), orginFileName);
            // Only existence is checked, so an existing file of any content or size is left as it
            // is.
            if (!npe.exists()) {
                InputStream input = context.getAssets().open(assetBaseName);
                FileOutputStream output = new FileOutputStream(npe);
                byte[] buffer = new byte[1024];

                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }

                output.flush();
                input.close();
                output.close();
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * The listener may be null. When the file exists, onSuccess runs at once on the caller's
     * thread; otherwise the copy and the callback both run on a PaySdkConfig.cachedThreadPool
     * thread, so listeners that touch views must switch threads themselves.
     */
    public static void copyAssetInBackground(final Context context, final String assetBaseName, final String orginFileName, final FileResultListener listener) {
        File npe = new File(getFilesDirPath(context), orginFileName);
        if (npe.exists()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        PaySdkConfig.cachedThreadPool.submit(new Runnable() {
            public void run() {
                boolean result = copyAssetIfAbsent(context, assetBaseName, orginFileName);
                if (listener != null) {
                    if (result) {
                        listener.onSuccess();
                    } else {
                        // The message is always "file error"; the underlying exception only
                        // reaches printStackTrace inside copyAssetIfAbsent.
                        listener.onError("file error");
                    }
                }
            }
        });
    }

    public static void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Replaces any existing content, creates missing parent directories first and encodes with the
     * platform default charset; returns false on an IOException.
     */
    public static boolean writeFile(String filePath, String fileContent) {
        File file = new File(filePath);
        ensureDirectory(file.getParent());
        BufferedWriter writer = null;

        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(fileContent);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns "" for a missing file and null only when opening or reading fails.
     */
    public static String readFile(String filePath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(filePath);
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line endings and none are added back, so a file holding "a",
                    // a newline and "b" reads as "ab".
                    sb.append(line);
                }

                bufferedReader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return sb.toString();
    }


    public interface FileResultListener {
        void onSuccess();

        void onError(String msg);
    }
}
