/*
 * Uploads one event file as a prioritised background task, then deletes the file once the uploader
 * reports success. doWork reads the file's whole text, counts its newline-separated lines, and
 * passes the bytes, the line count and the callback to the uploader under the task's tid.
 */
package app.events;

import android.text.TextUtils;

import athena.DeviceInfo;
import athena.Uploader;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

import listeners.UploadCallback;

public class PostEventFileTask extends PriorityTask {

  public long tid;
  public File file;
  public UploadCallback uploadCallback;

  public PostEventFileTask(long tid, File file, UploadCallback uploadCallback) {
    this.tid = tid;
    this.file = file;
    this.uploadCallback = uploadCallback;
  }

  @Override
  public Object doWork() {
    String content = null;
    int lines = 0;
    // Only existing regular files whose name contains "upload" are read; anything else leaves
    // content null, so the upload is skipped.
    if (file != null && file.exists() && file.isFile() && file.getName().contains("upload")) {
      File source = file;
      // the uploader's shared socket factory is read here but not used
      SSLSocketFactory socketFactory = Uploader.sslSocketFactory;
      if (!source.exists()) {
        content = "";
      } else {
        content = new FileTextReader(source.getPath()).readText();
      }
      // Split drops trailing empty strings, so "a\nb\n" counts as 2 lines.
      lines = content.split("\n").length;

    }
    if (!TextUtils.isEmpty(content) && lines > 0) {
      // A non-zero result code counts as failure and leaves the file on disk.
      if (Uploader.upload(tid, content.getBytes(), lines, uploadCallback).resultCode != 0) {
        DeviceInfo.logger.error("PostEventFileTask requestByPost error");
      } else {
        if (file != null) {
          boolean deleteFile = Uploader.deleteFile(file);
          DeviceInfo.logger.info(
              tid + " PostEventFileTask lines:" + lines + ", deleteFile:" + deleteFile);
        }
      }
    }

    return null;
  }

  @Override
  public String getName() {
    return tid + "-" + file.getPath();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Equality depends only on the file, so two tasks with different tids for the same file are
    // equal.
    if (o instanceof PostEventFileTask) {
      if (file != null) {
        return file.equals(((PostEventFileTask) o).file);
      }
    }
    return false;
  }
}
