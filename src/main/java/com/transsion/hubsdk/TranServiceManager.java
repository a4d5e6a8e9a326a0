/*
 * Same shape as TranBootstrapServiceManager, but a separate class with its own SERVICE_NAME and
 * nested IServiceFetcher.
 */
package com.transsion.hubsdk;

import android.annotation.NonNull;
import android.os.IBinder;

public class TranServiceManager {
    public static final String SERVICE_NAME = "tran_service_manager";

    private TranServiceManager() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Distinct from TranBootstrapServiceManager.IServiceFetcher; one fetcher fits both only by
     * implementing both. registerServiceFetcher takes the raw type, so T and IT go unchecked.
     */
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
