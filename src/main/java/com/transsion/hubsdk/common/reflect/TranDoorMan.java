/*
 * Wraps Java reflection so that every failure becomes a null return plus a log line instead of an
 * exception. invokeMethod accepts a null Method, so callers can chain getClass, getMethod and
 * invokeMethod without checks and read a null result as not available. Methods and fields are
 * searched from the given class up through its superclasses, while constructors are looked up on
 * the given class only. Every member returned has been made accessible, so private and hidden ones
 * can be used.
 */
package com.transsion.hubsdk.common.reflect;

import com.transsion.hubsdk.common.util.TranSdkLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection entry to hidden platform APIs for the aosp backends. Lookups search the class and its
 * superclasses for declared members, make them accessible, and return null (logged) when the
 * platform lacks them.
 */
public final class TranDoorMan {

    private static final String TAG = TranDoorMan.class.getSimpleName();

    /**
     * Static helpers only; the class cannot be instantiated.
     */
    private TranDoorMan() {
    }

    public static Class<?> getClass(String className) {
        try {
            // Throwable is caught, so linkage errors as well as ClassNotFoundException end in
            // null.
            return Class.forName(className);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getClass fail " + className + ": " + e);
            return null;
        }
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        // getDeclaredMethod sees only members declared on that exact class, so the loop climbs one
        // superclass at a time; a null cls skips the loop and goes straight to the failure log.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                // Inside the try, so a setAccessible failure is caught and the search moves on to
                // the superclass.
                method.setAccessible(true);
                return method;
            } catch (Throwable ignored) {
                // Looks further up the hierarchy.
            }
        }
        TranSdkLog.e(TAG, "getMethod fail " + cls + "." + name);
        return null;
    }

    public static Field getField(Class<?> cls, String name) {
        // Same upward search as getMethod, applied to fields.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Throwable ignored) {
                // Looks further up the hierarchy.
            }
        }
        TranSdkLog.e(TAG, "getField fail " + cls + "." + name);
        return null;
    }

    public static Constructor<?> getConstructor(Class<?> cls, Class<?>... parameterTypes) {
        try {
            // Only the given class is searched; a null cls throws NullPointerException here, which
            // is caught and gives null.
            Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "getConstructor fail " + cls + ": " + e);
            return null;
        }
    }

    /**
     * Invokes method on receiver (null for a static method); returns null when the method is
     * missing or the call fails.
     */
    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        // Lets callers pass the result of a failed getMethod straight in.
        if (method == null) {
            return null;
        }
        try {
            // Exceptions thrown by the target arrive wrapped in InvocationTargetException and are
            // caught below; note that a successful void method also returns null.
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            TranSdkLog.e(TAG, "invokeMethod fail " + method.getName() + ": " + e);
            return null;
        }
    }
}
