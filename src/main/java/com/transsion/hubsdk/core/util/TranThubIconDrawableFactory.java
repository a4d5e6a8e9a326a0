/*
 * Supplies badged app icons by delegating both overloads to a TranIconDrawableFactory built once
 * in the constructor. The factory is built with whatever TranHubSdkManager.getContext() returns
 * when the adapter is constructed. Each call returns the factory's drawable unchanged.
 */
package com.transsion.hubsdk.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.interfaces.util.ITranIconDrawableFactoryAdapter;
import com.transsion.hubsdk.util.TranIconDrawableFactory;

public class TranThubIconDrawableFactory implements ITranIconDrawableFactoryAdapter {
    private TranIconDrawableFactory mIconDrawableFactory = null;
    private Context mContext = null;

    public TranThubIconDrawableFactory() {
        Context context = TranHubSdkManager.getContext();
        this.mContext = context;
        this.mIconDrawableFactory = new TranIconDrawableFactory(context);
    }

    @Override
    public Drawable getBadgedIcon(ApplicationInfo appInfo) {
        return this.mIconDrawableFactory.getBadgedIcon(appInfo);
    }

    @Override
    public Drawable getBadgedIcon(PackageItemInfo packageItemInfo, ApplicationInfo appInfo, int user) {
        return this.mIconDrawableFactory.getBadgedIcon(packageItemInfo, appInfo, user);
    }
}
