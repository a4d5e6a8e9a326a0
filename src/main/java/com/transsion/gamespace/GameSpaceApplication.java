/*
 * Wires up the app when the process starts and forwards Application callbacks to each feature
 * module. onCreate first registers ARouter route tables by reflection, then sets up the router,
 * IPC tunnels, shared singletons, tags, login, user-experience tracking and payment. The modules
 * start only after all of that. VisibilityTracker counts started activities, so the modules hear
 * once when the app becomes visible and once when it leaves the screen.
 */
package com.transsion.gamespace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.transsion.gameaccelerator.AccelerateModule;
import com.transsion.ipctunnel.tunnel.factory.ContentProviderTunnelFactory;
import com.transsion.pay.PayHelper;
import com.transsion.sdk.oneid.OneIdManager;
import com.transsion.usercenter.login.LoginReceiver;
import com.transsion.usercenter.login.UserLoginHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import app.asset.TagCache;
import app.context.AppContext;
import app.resources.AppBaseSingleton;
import app.setting.UserExperienceObserver;
import ipc.factory.SettingsTunnelFactory;
import ipc.factory.SharedPreferenceTunnelFactory;
import ipc.factory.SystemPropertiesTunnelFactory;
import ipc.factory.ThubApiTunnelFactory;
import ipc.tunnel.IPCTunnelManager;
import module.ModuleLifecycle;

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

    /** The feature modules; each gets the Application's callbacks. */
    private final List<ModuleLifecycle> modules = Arrays.asList(new AccelerateModule());
    /**
     * Counts activities between onStart and onStop. It is changed only from lifecycle callbacks,
     * which run on the main thread, so it needs no lock.
     */
    private int startedActivities;

    @Override
    protected void attachBaseContext(Context base) {
        // Modules get the base context only after the framework's own attachment has run.
        super.attachBaseContext(base);
        for (ModuleLifecycle module : modules) {
            module.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept ahead of ARouter.init so the tables are in place when the router starts.
        registerRoutes();
        ARouter.init(this);
        IPCTunnelManager.Companion.getInstance().initTunnel(this,
                new SettingsTunnelFactory(), new SystemPropertiesTunnelFactory(),
                new SharedPreferenceTunnelFactory(), new ThubApiTunnelFactory(),
                new ContentProviderTunnelFactory(this));
        AppContext.init(this);
        AppBaseSingleton.instance.init(this);
        TagCache.INSTANCE.loadTags(this);
        OneIdManager.configure(this, 0);
        UserLoginHelper.Companion.get().init(this);
        new LoginReceiver().register(this);
        UserExperienceObserver userExperience = new UserExperienceObserver(this, new Handler(Looper.getMainLooper()));
        userExperience.setRegistered(true);
        // the value stored before this start applies at once, not only after its next change
        userExperience.onChange(false);
        PayHelper.Companion.getInstance().setupSdk(this, getString(R.string.app_name));
        // Modules start last, in list order, once every SDK and singleton above has been set up.
        for (ModuleLifecycle module : modules) {
            module.onCreate(this);
        }
        // Registered at the end of onCreate, before any activity starts, so the count begins from
        // zero.
        registerActivityLifecycleCallbacks(new VisibilityTracker());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ModuleLifecycle module : modules) {
            module.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ModuleLifecycle module : modules) {
            module.onTrimMemory(level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ModuleLifecycle module : modules) {
            module.onLowMemory();
        }
    }

    @Override
    public void onTerminate() {
        // Modules are torn down before the superclass call, the reverse of start-up; the platform
        // calls onTerminate only in emulated processes.
        for (ModuleLifecycle module : modules) {
            module.onDestroy();
        }
        super.onTerminate();
    }

    /** Tells the modules when the app's first activity starts and its last one stops. */
    private final class VisibilityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count, so only the step from 0 to 1, the first
            // started activity, reports the app visible.
            if (startedActivities++ == 0) {
                for (ModuleLifecycle module : modules) {
                    module.onAppVisibilityChanged(true);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement compares the new count. If A starts (0 to 1, visible), B starts (1
            // to 2), A stops (2 to 1, nothing) and B stops (1 to 0), the app is reported hidden
            // only at the last step.
            if (--startedActivities == 0) {
                for (ModuleLifecycle module : modules) {
                    module.onAppVisibilityChanged(false);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Calls LogisticsCenter.register(String) for each route table class that exists. It tries the
     * kinds Root, Providers and Interceptors for each name in ROUTE_TABLES, nine class names in
     * all.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            // setAccessible lets the declared method be invoked whatever its access modifier.
            register.setAccessible(true);
            for (String module : ROUTE_TABLES) {
                for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                    // For "java" and "Providers" this builds
                    // com.alibaba.android.arouter.routes.ARouter$$Providers$$java.
                    String table = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                    // Probes the class loader for the class file, with dots turned into slashes
                    // and .class appended. An absent table is skipped, so a module without
                    // providers or interceptors raises no error.
                    if (GameSpaceApplication.class.getClassLoader().getResource(table.replace('.', '/') + ".class") != null) {
                        register.invoke(null, table);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an unchecked exception, which stops the application's
            // start instead of letting it run without routes.
            throw new IllegalStateException("ARouter cannot register route tables", e);
        }
    }
}
