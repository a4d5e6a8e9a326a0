/*
 * Produces badged app icons by driving the hidden IconDrawableFactory through reflection. The
 * class is resolved once when this class loads, and one factory instance is built per adapter from
 * the SDK context. Both getBadgedIcon overloads look up the matching method by parameter types on
 * each call and invoke it on that instance. If the class, factory or method is missing, the result
 * is null rather than an exception.
 */
package com.transsion.hubsdk.aosp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;

import java.lang.reflect.Method;

/**
 * Badged icons through the platform's hidden android.util.IconDrawableFactory, built once from the
 * SDK-wide context.
 */
public class TranAospIconDrawableFactory implements ITranIconDrawableFactoryAdapter {
    /**
     * Null when the class cannot be loaded; getMethod then finds nothing and every call here
     * returns null.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.util.IconDrawableFactory");
    private Object mIconDrawableFactory;

    public TranAospIconDrawableFactory() {
        Method method = TranDoorMan.getMethod(sClassName, "newInstance", Context.class);
        // Static factory method, hence the null receiver; on failure the field stays null and
        // later invokes fail and return null.
        mIconDrawableFactory = TranDoorMan.invokeMethod(method, null, TranHubSdkManager.getContext());
    }

    @Override
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        Method method = TranDoorMan.getMethod(sClassName, "getBadgedIcon", ApplicationInfo.class);
        return (Drawable) TranDoorMan.invokeMethod(method, mIconDrawableFactory, appInfo);
    }

    @Override
    public Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId) {
        // The three parameter types select this overload instead of the one-argument one above.
        Method method = TranDoorMan.getMethod(sClassName, "getBadgedIcon",
                PackageItemInfo.class, ApplicationInfo.class, int.class);
        return (Drawable) TranDoorMan.invokeMethod(method, mIconDrawableFactory, itemInfo, appInfo, userId);
    }
}
