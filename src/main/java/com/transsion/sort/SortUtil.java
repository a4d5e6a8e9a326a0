/*
 * Orders strings, or Sortable items by their getString() text. The first key is where each
 * string's sort key sits in the provider's index label list, and ties fall back to
 * case-insensitive order. Both comparators delegate to compareKeys, which gets keys through
 * sortKey. sortKey memoizes provider results in cache until clearCache is called. The provider and
 * the label list are fetched once, in the constructor, from the given context.
 */
package com.transsion.sort;

import android.content.Context;

import collation.SortKeyProvider;
import collation.SortKeyProviders;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class SortUtil {
    /**
     * Maps each raw string to the key exactly as the provider returned it, before the empty-to-"#"
     * mapping; entries stay until clearCache.
     */
    public HashMap cache = new HashMap<>();
    public SortKeyProvider provider;
    public ArrayList sortKeys;
    public StringComparator stringComparator;

    public ItemComparator itemComparator;

    public interface Sortable {
        String getString();
    }

    public class StringComparator implements Comparator {
        public StringComparator() {
        }

        public StringComparator(StringComparator r1) {
            this();
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareStrings((String) obj, (String) obj2);
        }

        public int compareStrings(String first, String second) {
            return SortUtil.this.compareKeys(first, second);
        }
    }

    public class ItemComparator implements Comparator {
        public ItemComparator() {
        }

        public ItemComparator(ItemComparator r1) {
            this();
        }

        @Override
        public int compare(Object obj, Object obj2) {
            return compareItems((Sortable) obj, (Sortable) obj2);
        }

        public int compareItems(Sortable sortable, Sortable sortable2) {
            return SortUtil.this.compareKeys(sortable.getString(), sortable2.getString());
        }
    }

    public SortUtil(Context context) {
        SortKeyProvider sortKeyProvider = SortKeyProviders.get(context);
        this.provider = sortKeyProvider;
        this.sortKeys = sortKeyProvider.getIndexLabels();
        this.stringComparator = new StringComparator(null);
        this.itemComparator = new ItemComparator(null);
    }

    public int compareKeys(String first, String second) {
        // indexOf gives -1 for a key missing from the labels, which sorts that string ahead of
        // every labeled one. Example: label index 2 against 5 returns -3, so the first string
        // comes first.
        int firstIndex = this.sortKeys.indexOf(sortKey(first));
        int secondIndex = this.sortKeys.indexOf(sortKey(second));
        if (firstIndex != secondIndex) {
            return firstIndex - secondIndex;
        }
        // Equal label positions, including both being -1, fall back to case-insensitive string
        // order.
        return first.compareToIgnoreCase(second);
    }

    public void clearCache() {
        this.cache.clear();
    }

    // Cached sort key of a string; an empty key sorts under "#".
    public String sortKey(String text) {
        String key = (String) this.cache.get(text);
        if (key == null) {
            key = this.provider.getSortKey(text);
            this.cache.put(text, key);
        }
        return key.equals("") ? "#" : key;
    }
}
