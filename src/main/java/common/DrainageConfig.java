/*
 * Mutable and static: one value for the whole process, which any code may set.
 */
package common;

/**
 * The page a failed payment leads to (empty: none).
 */
public abstract class DrainageConfig {
    public static String url = "";
}
