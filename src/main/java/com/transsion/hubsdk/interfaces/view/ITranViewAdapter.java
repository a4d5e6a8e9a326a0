/*
 * Declares two boolean queries about a given View, one on its display list and one on its key
 * listener.
 */
package com.transsion.hubsdk.interfaces.view;

import android.view.View;

public interface ITranViewAdapter {
    boolean isRecreateDisplayList(View view);
    boolean hasSetKeyListener(View view);

}
