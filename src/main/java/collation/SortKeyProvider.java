/*
 * Gives the labels of a side index and the label that any string files under.
 */
package collation;

import java.util.ArrayList;

/**
 * Index labels of a locale (the letters of a side index, e.g. "A".."Z", "#") and the label each
 * string sorts under.
 */
public interface SortKeyProvider {
    ArrayList<String> getIndexLabels();

    /** The index label of the string; "" for an empty string. */
    String getSortKey(String str);
}
