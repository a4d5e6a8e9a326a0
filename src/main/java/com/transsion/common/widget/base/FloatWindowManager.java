/*
 * Thin wrapper around the system WindowManager that adds and removes views and reports success as
 * a boolean instead of throwing.
 */
package com.transsion.common.widget.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FloatWindowManager {

    public final WindowManager windowManager;


    public FloatWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 用窗口管理器将view添加到window上
     */
    public boolean addView(View view, WindowManager.LayoutParams params) {
        try {
            /**
             * 已有父容器的view不能直接添加到window上，先从父容器中移除
             */
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Any exception here, for example from bad params, is caught below and returned as
            // false.
            windowManager.addView(view, params);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 用窗口管理器将view从window上移除
     */
    public boolean removeView(View view) {
        try {
            // The removal is synchronous, so the orientation handler can re-add the same view
            // right away.
            windowManager.removeViewImmediate(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
