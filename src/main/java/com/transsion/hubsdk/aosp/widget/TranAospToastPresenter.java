/*
 * Builds the standard text toast view by invoking the static hidden
 * ToastPresenter.getTextToastView through reflection, with the class resolved once at load and the
 * method looked up on each call; a missing class or method, or a failed call, gives a null View.
 */
package com.transsion.hubsdk.aosp.widget;

import android.content.Context;
import android.view.View;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

/**
 * The text toast view of the hidden android.widget.ToastPresenter.getTextToastView.
 */
public class TranAospToastPresenter implements ITranToastPresenterAdapter {
    private static Class<?> sClassName = TranDoorMan.getClass("android.widget.ToastPresenter");

    @Override
    public View getTextToastView(Context context, CharSequence text) {
        return (View) TranDoorMan.invokeMethod(TranDoorMan.getMethod(sClassName, "getTextToastView",
                Context.class, CharSequence.class), null, context, text);
    }
}
