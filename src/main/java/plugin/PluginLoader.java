/*
 * init counts the router's routes whose key starts with "/pay/" into payPlugins, which stays 0
 * until init runs. For example, "/pay/a", "/pay/b" and "/user/c" give 2.
 */
package plugin;

import com.transsion.pay.mrouter.MRouter;

import java.util.Map;

/**
 * Finds the pay SDK's plugins: the pay methods its router names under "/pay/".
 */
public abstract class PluginLoader {
    public static int payPlugins;

    public static void init() {
        int count = 0;
        for (Map.Entry<String, String> route : MRouter.getInstance().getRoutes().entrySet()) {
            if (route.getKey().startsWith("/pay/")) {
                count++;
            }
        }
        payPlugins = count;
    }
}
