package com.transsion.gamespace;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.LocalServer;
import server.accelerator.AcceleratorServer;
import server.account.AccountServer;
import server.analytics.AnalyticsServer;
import server.gamespace.ContentServer;
import server.pay.PayServer;

/**
 * The start command: Robolectric is the host. Starts the Application and the launcher activity
 * and prints what the screen shows.
 */
public final class Launcher {

    public static void main(String[] args) {
        // The backends' stand-ins on this machine; starting them points the setting gamespace.server at them.
        AccountServer.start();
        AnalyticsServer.start();
        ContentServer.start();
        PayServer.start();
        AcceleratorServer.start();
        System.out.println("Stand-in server: " + System.getProperty(LocalServer.SETTING));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity in the manifest.");
                return;
            }
            // The smart panel app is absent here, as on a phone without it: binding to it fails.
            org.robolectric.Shadows.shadowOf(app).declareComponentUnbindable(
                    new android.content.ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"));
            Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Activity: " + cls.getName() + " \"" + activity.getTitle() + "\"");
            print(activity.getWindow().getDecorView(), "");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
