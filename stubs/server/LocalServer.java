package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's backends (none is reachable here): one HTTP server on this machine, to
 * which each area's stand-in adds its handlers by path. Starting it points the setting
 * {@code gamespace.server} (the base URL the app's HTTP clients use) at it.
 */
public final class LocalServer {
    public static final String SETTING = "gamespace.server";
    private static HttpServer server;

    private LocalServer() {
    }

    /** Starts the server once, on a free loopback port, and returns its base URL ending in "/". */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty(SETTING, baseUrl());
        }
        return baseUrl();
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Serves every request whose path starts with {@code prefix}; a later handler replaces an earlier one. */
    public static synchronized void route(String prefix, HttpHandler handler) {
        start();
        try {
            server.removeContext(prefix);
        } catch (IllegalArgumentException none) {
            // no handler yet
        }
        server.createContext(prefix, handler);
    }
}
