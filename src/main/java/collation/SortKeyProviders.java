package collation;

import android.content.Context;
import android.icu.text.AlphabeticIndex;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sort key providers for the locale a context is set to, built on the platform's alphabetic index
 * (with Latin letters added, so names in English sort under their letter in any locale).
 */
public final class SortKeyProviders {
    private SortKeyProviders() {
    }

    public static SortKeyProvider get(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        AlphabeticIndex.ImmutableIndex<String> index = new AlphabeticIndex<String>(locale)
                .addLabels(Locale.ENGLISH)
                .buildImmutableIndex();
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < index.getBucketCount(); i++) {
            labels.add(index.getBucket(i).getLabel());
        }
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
                return index.getBucket(index.getBucketIndex(str)).getLabel();
            }
        };
    }
}
