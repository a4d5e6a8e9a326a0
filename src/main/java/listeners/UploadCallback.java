/*
 * One call per upload, with the tracking id, line count and result code.
 */
package listeners;

/**
 * Told the outcome of each upload of a tracking id's event file (result code 0: accepted).
 */
public interface UploadCallback {
    void onUploaded(long tid, int lines, int resultCode);
}
