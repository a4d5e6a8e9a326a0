/*
 * Each setter only stores its value and returns the builder. WebViewCacheInterceptorInst reads
 * these package-private fields at init, and reads the interceptor and extension config again on
 * each request.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the WebView cache library ren.yale.android:cachewebviewlib (not served here): the
 * builder keeps the cache settings the pay SDK gives it, under the library's names.
 */
public class WebViewCacheInterceptor {

    public static class Builder {
        final Context context;
        File cachePath;
        File dynamicCachePath;
        String assetsDir;
        long cacheSize;
        long connectTimeoutSecond;
        long readTimeoutSecond;
        CacheExtensionConfig cacheExtensionConfig;
        ResourceInterceptor resourceInterceptor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCachePath(File file) {
            cachePath = file;
            return this;
        }

        public Builder setDynamicCachePath(File file) {
            dynamicCachePath = file;
            return this;
        }

        public Builder setAssetsDir(String dir) {
            assetsDir = dir;
            return this;
        }

        public Builder setCacheSize(long size) {
            cacheSize = size;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            readTimeoutSecond = seconds;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig config) {
            cacheExtensionConfig = config;
            return this;
        }

        public Builder setResourceInterceptor(ResourceInterceptor interceptor) {
            resourceInterceptor = interceptor;
            return this;
        }
    }
}
