/*
 * Static-only service access with no instances, since its private constructor throws: look up a
 * service by name as an IBinder or as an Object, or register an IServiceFetcher under a name. As
 * shown, each body throws RuntimeException.
 */
package com.transsion.hubsdk;

import android.annotation.NonNull;
import android.os.IBinder;

public class TranBootstrapServiceManager {
    public static final String SERVICE_NAME = "tran_bootstrap_service_manager";

    private TranBootstrapServiceManager() {
        throw new RuntimeException("Stub!");
    }

    public interface IServiceFetcher<T, IT> {
        T getService(TranContext context, IT serviceInterface);
    }

    public static IBinder getServiceIBinder(String name) {
        throw new RuntimeException("Stub!");
    }

    public static Object getService(@NonNull TranContext context, @NonNull String name) {
        throw new RuntimeException("Stub!");
    }

    public static void registerServiceFetcher(@NonNull String name, @NonNull IServiceFetcher fetcher) {
        throw new RuntimeException("Stub!");
    }
}
