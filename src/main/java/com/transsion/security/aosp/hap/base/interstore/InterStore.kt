package com.transsion.security.aosp.hap.base.interstore

/**
 * Kotlin form of InterStore.java, whose methods are these suspend functions as seen from Java
 * (Kotlin cannot implement the Java form with suspend functions): contains gives the stored
 * value, delete the stored bytes, load removes an entry, clearAll gives the stored keys.
 */
interface InterStore {

    suspend fun contains(key: String): Any?

    suspend fun saveString(key: String, value: String)

    suspend fun save(key: String, value: ByteArray)

    suspend fun load(key: String)

    suspend fun delete(key: String): ByteArray?

    suspend fun clearAll(): List<String?>
}
