/*
 * Reads the file at a stored path into one UTF-8 string.
 */
package app.events;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a whole text file (UTF-8).
 */
public class FileTextReader {
    private final String path;

    public FileTextReader(String path) {
        this.path = path;
    }

    /** Empty when the file cannot be read. */
    public String readText() {
        try {
            // The path is resolved again on every call, and the whole file is loaded into memory.
            // Malformed UTF-8 bytes become replacement characters.
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
