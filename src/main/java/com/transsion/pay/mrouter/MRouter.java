/*
 * Builds one route map from per-module tables found by reflection. init loads every table it can
 * instantiate into a shared map, and getRoutes hands out copies. Both methods synchronize on the
 * single instance, so a reader never sees a half-loaded map.
 */
package com.transsion.pay.mrouter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's own router: path to class name, filled from the route tables that its annotation
 * processor writes for each module ({@code routes/MRouterMap_<module>}, one {@link IRoute} each).
 */
public class MRouter {
    /** Modules whose route tables are loaded. */
    static final String[] MODULES = {"paynicorn", "paysdk"};
    private static final MRouter INSTANCE = new MRouter();
    private final Map<String, String> routes = new HashMap<>();

    public static MRouter getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        for (String module : MODULES) {
            try {
                // For "paysdk" the name is com.transsion.pay.mrouter.routes.MRouterMap_paysdk. An
                // entry from a later module replaces an earlier one with the same path.
                IRoute table = (IRoute) Class.forName(IRoute.class.getPackage().getName() + ".routes.MRouterMap_" + module)
                        .getDeclaredConstructor().newInstance();
                table.loadInto(routes);
            } catch (ReflectiveOperationException | ClassCastException e) {
                // a module that is not in the app has no table
            }
        }
    }

    public synchronized Map<String, String> getRoutes() {
        // A copy, so callers cannot change the shared map.
        return new HashMap<>(routes);
    }
}
