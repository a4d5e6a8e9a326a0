/*
 * Runs the app outside a device. main starts the local servers and runs Start through JUnitCore,
 * because only RobolectricTestRunner sets up the Android environment the app needs. Start then
 * finds the launcher activity in the manifest, sets up a device with the smart panel service, the
 * game-mode provider and one game, launches the activity, pumps the main looper for about a second
 * and prints the visible view tree. installGamePlayedToday is public and static and is reused by
 * other tests to install a game with today's usage.
 */
package com.transsion.gamespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.transsion.gamemode.GameListProvider;
import com.transsion.smartpanel.SmartPanelService;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.LocalDate;
import java.time.ZoneId;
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

    /**
     * Prints the server setting, any failure traces, and the exit status of the run.
     */
    public static void main(String[] args) {
        // The backends' stand-ins on this machine; starting them points the setting gamespace.server at them.
        AccountServer.start();
        AnalyticsServer.start();
        ContentServer.start();
        PayServer.start();
        AcceleratorServer.start();
        // Printed after all starts, so it shows the value they left in the property.
        System.out.println("Stand-in server: " + System.getProperty(LocalServer.SETTING));
        // main itself has no Android environment; running Start as a test lets Robolectric build
        // the Application and activities.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit status 0 only when Start passed; System.exit also ends the JVM even if server
        // threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // A MAIN/LAUNCHER intent limited to the app's own package resolves to the manifest's
            // launcher activity.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // Without a launcher activity the test prints a notice and returns, which counts as
            // passing.
            if (found.isEmpty()) {
                System.out.println("No launcher activity in the manifest.");
                return;
            }
            // The device: the system game-mode and smart panel apps (their stand-ins in stubs/) and one game,
            // installed and played 20 minutes today.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName("com.transsion.smartpanel", "com.transsion.smartpanel.SmartPanelService"), new SmartPanelService(app));
            Robolectric.setupContentProvider(GameListProvider.class, "com.transsion.gamemode.provider");
            // 20 * 60_000 = 1,200,000 ms, that is 20 minutes of play.
            installGamePlayedToday(app, "com.example.racer", "Racer", 20 * 60_000);
            // The first match is used; asSubclass throws ClassCastException if the named class is
            // not an Activity.
            Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls).setup().get();
            // A second for the screen's loads, which run off the main thread and post back to it.
            for (int i = 0; i < 50; i++) {
                // 50 rounds of 20 ms is about one second, and each idle runs whatever background
                // loads have posted back since the previous round.
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            System.out.println("Activity: " + cls.getName() + " \"" + activity.getTitle() + "\"");
            // Printing starts at the decor view, so the window's frame views appear above the
            // activity's own layout.
            print(activity.getWindow().getDecorView(), "");
        }

        /**
         * Installs a game (category game, with an icon) and records in the OS usage stats that it was
         * in front for {@code playedMs} from 00:01 today (so on today's date whenever it runs).
         */
        public static void installGamePlayedToday(Application app, String packageName, String label, long playedMs) {
            // The package is built by hand with just a name, an application info, a category and a
            // label before it is installed.
            PackageInfo game = new PackageInfo();
            game.packageName = packageName;
            game.applicationInfo = new ApplicationInfo();
            game.applicationInfo.packageName = game.packageName;
            game.applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
            game.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).installPackage(game);
            // A plain red drawable serves as the app icon, so the screens have an icon to show for
            // the game.
            shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(game.packageName, new ColorDrawable(Color.RED));
            // Midnight today in the system time zone, in epoch milliseconds.
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
            // Resumed at today + 60,000 ms (00:01) and paused playedMs later, so 61_000 gives
            // events at 60,000 and 121,000 ms past midnight.
            usage.addEvent(game.packageName, today + 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
            usage.addEvent(game.packageName, today + 60_000 + playedMs, UsageEvents.Event.ACTIVITY_PAUSED);
        }

        /**
         * Views that are INVISIBLE or GONE are skipped along with their whole subtree.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // TextViews get their text in quotes after the class name; other views print only the
            // name.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Each level of nesting adds two spaces of indent.
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
