/*
 * A key-value storage contract whose every call suspends. load returns an untyped value that
 * callers must cast, while loadBytes returns raw bytes or null.
 */
package com.transsion.security.aosp.hap.base.interstore

/**
 * Kotlin form of InterStore.java, whose methods are these suspend functions as seen from Java
 * (Kotlin cannot implement the Java form with suspend functions).
 */
interface InterStore {

    suspend fun load(key: String): Any?

    suspend fun saveString(key: String, value: String)

    suspend fun save(key: String, value: ByteArray)

    suspend fun remove(key: String)

    suspend fun loadBytes(key: String): ByteArray?

    suspend fun getKeys(): List<String?>
}
