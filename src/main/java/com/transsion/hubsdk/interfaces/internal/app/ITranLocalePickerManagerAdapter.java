/*
 * Declares locale-picker access: listing asset locales, where the result depends on a
 * developer-mode flag, and applying a new LocaleList.
 */
package com.transsion.hubsdk.interfaces.internal.app;

import android.os.LocaleList;

import com.transsion.hubsdk.api.internal.app.TranLocaleInfo;

import java.util.List;

public interface ITranLocalePickerManagerAdapter {
    List<TranLocaleInfo> getAllAssetLocales(boolean isInDeveloperMode);
    void updateLocales(LocaleList locales);
}
