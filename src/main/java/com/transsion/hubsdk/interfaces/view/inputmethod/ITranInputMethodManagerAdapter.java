/*
 * Declares input method hooks that update a security black list from a list of strings and free
 * soft input view leaks tied to a non-null Window.
 */
package com.transsion.hubsdk.interfaces.view.inputmethod;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import java.util.List;

public interface ITranInputMethodManagerAdapter {

    void updateSecurityInputBlackList(List<String> list);

    void freeSoftInputViewsLeaks(Context context, @NonNull Window window);
}
