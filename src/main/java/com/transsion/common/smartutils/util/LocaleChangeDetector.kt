/*
 * Tracks the primary locale across configuration changes and reports when it differs.
 */
package com.transsion.common.smartutils.util

import android.content.res.Configuration
import java.util.Locale

/**
 * 检测语言是否发生变化的辅助类
 */
class LocaleChangeDetector {
    private var lastLocale: Locale? = null

    /**
     * 检测语言是否发生变化
     * @param newConfig 新的配置
     * @return 是否发生变化
     */
    fun isLocaleChanged(newConfig: Configuration): Boolean {
        val newLocale = newConfig.locales.let {
            if (it.isEmpty) null else it[0]
        }

        // While lastLocale is null, every call reports a change; for example, an empty locale list
        // keeps it null, so each such call returns true.
        if (lastLocale == null) {
            lastLocale = newLocale
            return true
        }

        val localeChanged = lastLocale != newLocale
        if (localeChanged) {
            lastLocale = newLocale
        }

        return localeChanged
    }
}
