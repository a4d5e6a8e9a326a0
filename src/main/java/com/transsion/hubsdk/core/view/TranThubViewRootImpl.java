/*
 * Forwards background-blur drawable creation and inset-change notifications to a single
 * TranViewRootImpl created in the constructor. Each argument is passed through unchanged, and the
 * drawable it produces is returned.
 */
package com.transsion.hubsdk.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.transsion.hubsdk.interfaces.view.ITranViewRootImplAdapter;
import com.transsion.hubsdk.view.TranViewRootImpl;

public class TranThubViewRootImpl implements ITranViewRootImplAdapter {
    private TranViewRootImpl mTranViewRootImpl;

    public TranThubViewRootImpl() {
        mTranViewRootImpl = new TranViewRootImpl();
    }


    @Override
    public Drawable createBackgroundBlurDrawable(View view, int colorMode, int delaypadding, float f) {
        return mTranViewRootImpl.createBackgroundBlurDrawable(view, colorMode, delaypadding, f);
    }

    @Override
    public void notifyInsetsChanged(View view) {
        mTranViewRootImpl.notifyInsetsChanged(view);
    }
}
