package ren.yale.android.cachewebviewlib;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the cache library's set of file extensions that are cached (not served here).
 */
public class CacheExtensionConfig {
    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig add(String extension) {
        extensions.add(extension.replace(".", "").toLowerCase());
        return this;
    }

    public boolean canCache(String extension) {
        return extension != null && extensions.contains(extension.replace(".", "").toLowerCase());
    }
}
