/*
 * Base class for floating overlay windows. Subclasses supply a layout resource and window
 * parameters; show() inflates that layout into this RelativeLayout, attaches it through
 * FloatWindowManager, then calls onInflated and onShown. While the window is shown, a
 * sensor-driven listener compares the configuration orientation with the last recorded one, and on
 * a change it tears the window down and rebuilds it, so createLayoutParams can produce parameters
 * for the new orientation. dismiss() undoes show() and then calls onDismissed. The PUBG and
 * optimize fields are only stored here for subclasses to read.
 */
package com.transsion.common.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class BaseFloatWindow extends RelativeLayout {

    @TargetApi(3)
    public BaseFloatWindow(Context context) {
        super(context);
        this.context = context;
        // The display comes from the application context's window service, while views are added
        // through FloatWindowManager's own window service.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        logScreenInfo(logTag);
        floatWindowManager = new FloatWindowManager(this.context);
        // The baseline for change detection is the configuration orientation at construction, not
        // the raw sensor angle the listener receives.
        mOldOrientation = getNowScreenOrientation();
        orientationListener = new OrientationEventListener(this.context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The listener stops itself once the view has left the screen, so sensor events
                // stop arriving after an outside removal.
                if (!isShown()){
                    orientationListener.disable();
                    return;
                }
                mNewOrientation = getNowScreenOrientation();
                Log.d(logTag,"mOldOrientation = "+mOldOrientation+"   mNewOrientation = "
                        +mNewOrientation+"   Rotation = "+display.getRotation());
                // Sensor angles change constantly, but a rebuild happens only when the
                // configuration orientation differs from the stored one.
                if (mOldOrientation == mNewOrientation)return;
                logScreenInfo("onOrientationChanged");
                if (isShown()){
                    floatWindowManager.removeView(BaseFloatWindow.this);
                    onRemoveView();
                    removeAllViews();
                }
                // show() re-inflates into the now empty layout, calls createLayoutParams again and
                // re-enables this listener.
                show();
                if (mNewOrientation != -1) {
                    mOldOrientation = mNewOrientation ;
                }
            }
        };
    }

    public int mOldOrientation;
    public int mNewOrientation = -1;
    public FloatWindowManager floatWindowManager;
    public OrientationEventListener orientationListener;
    public final String logTag = getClass().getSimpleName();
    public Context context;
    public WindowManager windowManager;
    public Display display;
    public boolean isPUBG;
    public boolean isOptimize;
    public String pubgPackageName;

    public int getNowScreenOrientation() {
        //判断当前是竖屏还是横屏模式
        int orientation = getResources().getConfiguration().orientation;
        return orientation;
    }

    /**
     * getRealSize includes system decoration areas and getSize excludes them, so comparing the two
     * logged heights shows how much the bars take up; s is prepended with no separator.
     */
    public void logScreenInfo(String s) {
        Point realSize = new Point();
        Point size = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        Configuration configuration = context.getResources().getConfiguration();
        Log.d(logTag, s + "RealSize y = " + realSize.y + "  size y = " + size.y + "  configuration.orientation = " + configuration.orientation);

    }


    public abstract int getLayoutResID();

    public abstract WindowManager.LayoutParams createLayoutParams();

    public abstract void onInflated();

    public abstract void onShown();

    public abstract void onRemoveView();

    public void onDismissed() {
    }


    public void show() {
        LayoutInflater.from(context).inflate(getLayoutResID(), this);
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        // Lets the window extend into display cutout areas whatever params the subclass returned.
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        floatWindowManager.addView(this, layoutParams);
        onInflated();
        onShown();
        // The listener is enabled last, so orientation checks only begin once the view is
        // attached.
        orientationListener.enable();
    }

    public void dismiss() {
        // Calling this when the window is not shown does nothing, so repeated calls have no
        // effect.
        if (!isShown()){
            return;
        }
        floatWindowManager.removeView(BaseFloatWindow.this);
        onRemoveView();
        // Clearing the children means the next show() inflates a fresh copy of the layout.
        removeAllViews();
        orientationListener.disable();
        onDismissed();
    }

    public void setIsPUBG(boolean isPUBG) {
        this.isPUBG = isPUBG;
    }

    public void setIsOptimize(boolean isOptimize) {
        this.isOptimize = isOptimize;
    }

    public void setPUBGPackageName(String PUBGPackageName) {
        pubgPackageName = PUBGPackageName;
    }

}
