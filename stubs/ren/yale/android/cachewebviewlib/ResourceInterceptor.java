package ren.yale.android.cachewebviewlib;

/**
 * Stand-in for the cache library's hook that decides whether a URL may be served from the cache.
 */
public interface ResourceInterceptor {
    boolean interceptor(String url);
}
