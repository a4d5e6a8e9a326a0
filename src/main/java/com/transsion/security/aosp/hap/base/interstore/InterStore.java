/*
 * Contract for an asynchronous key-value store of strings and bytes, with key removal and listing.
 * Each method takes a Kotlin Continuation, the shape of a suspending call.
 */
package com.transsion.security.aosp.hap.base.interstore;

import kotlin.coroutines.Continuation;

public interface InterStore {

    Object load(String key, Continuation continuation);

    Object saveString(String key, String value, Continuation continuation);

    Object save(String key, byte[] value, Continuation continuation);

    Object remove(String key, Continuation continuation);

    Object loadBytes(String key, Continuation continuation);

    Object getKeys(Continuation continuation);
}
