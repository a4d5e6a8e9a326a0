/*
 * Lists the locales at one level of the platform LocaleStore hierarchy and copies each into a
 * small hub-owned value class. The top level is fetched first. When a parent is given, its id is
 * matched against that level and, on a match, the list is fetched again one level below it. Each
 * resulting LocaleInfo is converted into a TranAospLocaleInfo that keeps only its locale, id and
 * native full name.
 */
package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;

import com.android.internal.app.LocaleStore;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class TranAospLocaleStoreExt {

    public Set<TranAospLocaleInfo> getLevelLocales(Context context, Set<String> ids, TranAospLocaleInfo parent, boolean translatableOnly) {
        Set<LocaleStore.LocaleInfo> result = LocaleStore.getLevelLocales(context, ids, null, translatableOnly);
        Set<TranAospLocaleInfo> tranResult = new HashSet<>();

        // If the parent's id matches nothing at the top level, the top-level list is returned
        // unchanged.
        if (parent != null) {
            for (LocaleStore.LocaleInfo info : result
            ) {
                if (Objects.equals(parent.getId(), info.getId())) {
                    // 找到与 parent 对应的 LocaleInfo，改取其下一级的语言列表
                    result = LocaleStore.getLevelLocales(context, ids, info, translatableOnly);
                    break;
                }
            }
        }

        for (LocaleStore.LocaleInfo info : result
        ) {
            tranResult.add(new TranAospLocaleInfo(info.getLocale(), info.getId(), info.getFullNameNative()));
        }

        return tranResult;
    }


    /**
     * Non-static inner class, so every instance needs an enclosing TranAospLocaleStoreExt.
     */
    public class TranAospLocaleInfo {
        private final Locale mLocale;
        private final String mId;
        private String mFullNameNative;

        public TranAospLocaleInfo(Locale locale, String id, String fullNameNative) {
            mLocale = locale;
            mId = id;
            mFullNameNative = fullNameNative;
        }

        /**
         * 语言的本地全称
         */
        public String getFullNameNative() {
            return mFullNameNative;
        }

        public String getId() {
            return mId;
        }

        public Locale getLocale() {
            return mLocale;
        }

        @Override
        public String toString() {
            // The id alone serves as the string form.
            return mId;
        }
    }
}
