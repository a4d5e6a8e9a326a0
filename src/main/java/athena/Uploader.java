/*
 * Encrypts and posts one event file's content to the server named by a system property, and
 * manages files in the event folder. upload turns the HTTP outcome into a single code that it
 * gives both to the callback and in its Result. The folder helpers list regular files, pick the
 * files of one tracking id, and delete single files or whole folder trees.
 */
package athena;

import app.config.AthenaConfig;
import app.events.AesCipher;
import listeners.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Files of the analytics SDK's event folder, and the upload of one event file: its lines,
 * AES-encrypted, posted to {@code <gamespace.server>athena/upload?tid=&lines=}. Without that
 * setting there is no server to send to and nothing is sent.
 */
public final class Uploader {
    /**
     * Public and mutable: every HTTPS upload uses whatever factory is set at the moment it
     * connects, which is the platform default unless it is changed.
     */
    public static SSLSocketFactory sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    private Uploader() {
    }

    /** The outcome of an upload: 0 accepted, else the HTTP status, or -1 when nothing could be sent. */
    public static final class Result {
        public final int resultCode;

        Result(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    public static Result upload(long tid, byte[] content, int lines, UploadCallback callback) {
        // Stays -1 unless a response status is read, so a missing server setting, failed
        // encryption and an I/O error all report -1.
        int code = -1;
        String server = System.getProperty("gamespace.server");
        // Encryption runs even when no server is set. A null result also skips sending.
        byte[] body = new AesCipher(AthenaConfig.KEY).encrypt(content);
        if (server != null && body != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "athena/upload?tid=" + tid + "&lines=" + lines).openConnection();
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // try-with-resources closes the stream, which ends the body before getResponseCode
                // reads the status.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int status = connection.getResponseCode();
                // Example: 200 becomes 0, while 500 is returned as 500.
                code = status == HttpURLConnection.HTTP_OK ? 0 : status;
                connection.disconnect();
            } catch (IOException e) {
                DeviceInfo.logger.error("upload " + tid + " failed: " + e);
            }
        }
        // The callback gets the same code as the Result, on the calling thread, whatever the
        // outcome.
        if (callback != null) {
            callback.onUploaded(tid, lines, code);
        }
        return new Result(code);
    }

    public static List<File> listFiles(String dir) {
        List<File> files = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, so the method then
        // returns an empty list. Subfolders are skipped and never searched.
        File[] entries = new File(dir).listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    files.add(entry);
                }
            }
        }
        return files;
    }

    /** The event files of one tracking id ({@code f_<id>-...} or {@code r_<id>-...}). */
    public static List<File> listFilesForId(String dir, long id) {
        List<File> files = new ArrayList<>();
        for (File file : listFiles(dir)) {
            String name = file.getName();
            // The dash after the id keeps id 1 from matching id 12's files, because "f_12-" does
            // not start with "f_1-".
            if (name.startsWith("f_" + id + "-") || name.startsWith("r_" + id + "-")) {
                files.add(file);
            }
        }
        return files;
    }

    public static boolean deleteFile(File file) {
        // Returns false when nothing is removed, for example when the file is already gone.
        return file.delete();
    }

    /** Deletes the folder and everything in it. */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // Children go first because a folder can only be removed once it is empty. Failed
                // deletes are ignored, so some entries may remain.
                if (entry.isDirectory()) {
                    deleteDir(entry.getPath());
                } else {
                    entry.delete();
                }
            }
        }
        // If path names a plain file, listFiles is null and this line deletes the file itself.
        dir.delete();
    }
}
