package com.transsion.gamespace;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * The app's start: creates the modules and SDKs that nothing else starts.
 */
public class GameSpaceApplication extends Application {

    /**
     * Route tables made by arouter-compiler: the library's own, the Java sources' (javac) and the
     * Kotlin sources' (kapt). They are registered as ARouter's register plugin would, since route
     * classes are found by scanning dex files otherwise.
     */
    static final String[] ROUTE_TABLES = {
            "arouterapi", "java", "kotlin",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerRoutes();
        ARouter.init(this);
        ipc.tunnel.IPCTunnelManager.Companion.getInstance().initTunnel(this,
                new ipc.factory.SettingsTunnelFactory(), new ipc.factory.SystemPropertiesTunnelFactory(),
                new ipc.factory.SharedPreferenceTunnelFactory(), new ipc.factory.ThubApiTunnelFactory(),
                new com.transsion.ipctunnel.tunnel.factory.ContentProviderTunnelFactory(this));
        app.context.AppContext.init(this);
        app.resources.AppBaseSingleton.instance.init(this);
        com.transsion.sdk.oneid.OneIdManager.configure(this, 0);
        com.transsion.usercenter.login.UserLoginHelper.Companion.get().init(this);
        new com.transsion.usercenter.login.LoginReceiver().register(this);
        new app.setting.UserExperienceObserver(this, new android.os.Handler(android.os.Looper.getMainLooper())).setRegistered(true);
        new com.transsion.gameaccelerator.AccelerateModule().onCreate(this);
        com.transsion.pay.PayHelper.Companion.getInstance().setupSdk(this, getString(R.string.app_name));
    }

    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : ROUTE_TABLES) {
                for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                    String table = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                    if (GameSpaceApplication.class.getClassLoader().getResource(table.replace('.', '/') + ".class") != null) {
                        register.invoke(null, table);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter cannot register route tables", e);
        }
    }
}
