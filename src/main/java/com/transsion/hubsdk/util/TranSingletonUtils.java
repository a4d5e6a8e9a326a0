/*
 * Holds four abstract singleton bases that differ only in how many arguments create and get take:
 * none (Singleton), one (LineSingleton), two (BiSingleton) or three (TripSingleton). A subclass
 * implements create, and callers use get, which is final and takes the same parameters as create.
 */
package com.transsion.hubsdk.util;

public final class TranSingletonUtils {

    public static abstract class Singleton<T> {

        /**
         * Subclasses implement only this method; because get is final, a subclass cannot change
         * how get arrives at its result.
         */
        public abstract T create();

        public final T get() {
            throw new RuntimeException("Stub!");
        }

        public Singleton() {
            throw new RuntimeException("Stub!");
        }
    }

    public static abstract class BiSingleton<T, A, B> {

        public abstract T create(A a, B b);

        public final T get(A a, B b) {
            throw new RuntimeException("Stub!");
        }

        public BiSingleton() {
            throw new RuntimeException("Stub!");
        }
    }

    public static abstract class LineSingleton<T, A> {

        public abstract T create(A a);

        public final T get(A a) {
            throw new RuntimeException("Stub!");
        }

        public LineSingleton() {
            throw new RuntimeException("Stub!");
        }
    }

    public static abstract class TripSingleton<T, A, B, C> {

        public abstract T create(A a, B b, C c);

        public final T get(A a, B b, C c) {
            throw new RuntimeException("Stub!");
        }

        public TripSingleton() {
            throw new RuntimeException("Stub!");
        }
    }

    public TranSingletonUtils() {
        throw new RuntimeException("Stub!");
    }
}
