/*
 * Keeps a process-wide singleton set of registered objects. register adds an object and unregister
 * removes it, and the set drops a duplicate by equals.
 */
package com.transsion.common.smartutils.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The objects that currently wait on the user's authorisation (each registered while shown).
 */
public final class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    /**
     * Copy-on-write lets several threads add, remove and iterate without locks, at the cost of
     * copying the set on each change.
     */
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void register(Object listener) {
        listeners.add(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
