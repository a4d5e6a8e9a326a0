/*
 * Holds only the two folder names; the private constructor keeps the class from being
 * instantiated.
 */
package config;

/**
 * Folders of the analytics SDK under the app's files folder: event files waiting for upload, and
 * scratch files of an upload.
 */
public final class StorageConfig {
    public static final String EVENT_DIR = "athena_events";
    public static final String TEMP_DIR = "athena_temp";

    private StorageConfig() {
    }
}
