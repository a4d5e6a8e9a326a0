/*
 * Builds a provider for the first locale of the context's configuration. It makes an immutable ICU
 * index with English labels added, then the list of its normal bucket labels followed by "#". It
 * also makes a lookup that maps a string to its bucket's label. Both the index and the list are
 * built once per get call and then shared by every call on the returned provider.
 */
package collation;

import android.content.Context;
import android.icu.text.AlphabeticIndex;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sort key providers for the locale a context is set to, built on the platform's alphabetic index
 * (with Latin letters added, so names in English sort under their letter in any locale). Strings
 * that start with no letter sort under "#", the last label.
 */
public final class SortKeyProviders {
    private static final String OTHER = "#";
    private SortKeyProviders() {
    }

    public static SortKeyProvider get(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        AlphabeticIndex.ImmutableIndex<String> index = new AlphabeticIndex<String>(locale)
                .addLabels(Locale.ENGLISH)
                .buildImmutableIndex();
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < index.getBucketCount(); i++) {
            AlphabeticIndex.Bucket<String> bucket = index.getBucket(i);
            // Underflow, overflow and inflow buckets are left out here; getSortKey reports them
            // all as "#", so "#" appears once, at the end.
            if (bucket.getLabelType() == AlphabeticIndex.Bucket.LabelType.NORMAL) {
                labels.add(bucket.getLabel());
            }
        }
        labels.add(OTHER);
        // getIndexLabels returns the same list instance on every call, so a caller that changes it
        // changes what later callers see.
        return new SortKeyProvider() {
            @Override
            public ArrayList<String> getIndexLabels() {
                return labels;
            }

            @Override
            public String getSortKey(String str) {
                if (str == null || str.isEmpty()) {
                    return "";
                }
                AlphabeticIndex.Bucket<String> bucket = index.getBucket(index.getBucketIndex(str));
                // A string whose first character sorts before or after every label, or between
                // scripts, falls in a non-normal bucket and gets "#".
                return bucket.getLabelType() == AlphabeticIndex.Bucket.LabelType.NORMAL ? bucket.getLabel() : OTHER;
            }
        };
    }
}
