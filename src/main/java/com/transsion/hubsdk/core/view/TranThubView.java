/*
 * Implements the view adapter with fixed answers: both queries return false whatever view is
 * passed.
 */
package com.transsion.hubsdk.core.view;

import android.view.View;

import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

public class TranThubView implements ITranViewAdapter {
    @Override
    public boolean isRecreateDisplayList(View view) {
        return false;
    }

    @Override
    public boolean hasSetKeyListener(View view) {
        return false;
    }
}
