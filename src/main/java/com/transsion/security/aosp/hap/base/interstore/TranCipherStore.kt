/*
 * Wraps another InterStore. Values are encrypted with KeystoreCipher before being handed to
 * plainStore and decrypted after loading. remove and getKeys pass straight through.
 * ensureKeyExists creates the AES key under KeyAliases.keyAlias() when it is missing. The
 * constructor attempts this once and only logs a failure, while writes call it again, so a failed
 * first attempt is retried on the next save. Reads do not call it.
 */
package com.transsion.security.aosp.hap.base.interstore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log

import com.transsion.security.aosp.hap.base.TranConstantsTmp

import g5.KeyAliases

import java.security.KeyStore

import javax.crypto.KeyGenerator

class TranCipherStore(private val plainStore: InterStore) : InterStore {

    /**
     * Volatile so that a true written inside the synchronized block is seen by the unsynchronized
     * first check on other threads.
     */
    @Volatile
    private var initialized = false

    init {
        try {
            ensureKeyExists()
        } catch (e: Exception) {
            Log.e("TranCipherStore", "Keystore not worked rarely: ${e.message}")
        }
    }

    /**
     * 保存密文（String）。
     */
    override suspend fun saveString(alias: String, value: String) {
        ensureKeyExists()
        // toByteArray encodes as UTF-8, and load decodes with the same charset. For non-null input
        // the let block always runs, storing raw bytes if no key entry is found.
        KeystoreCipher.instance.encryptOrNull(value.toByteArray())?.let { encryptBytes ->
            plainStore.save(alias, encryptBytes)
        }
    }

    override suspend fun save(alias: String, data: ByteArray) {
        ensureKeyExists()
        KeystoreCipher.instance.encryptOrNull(data)?.let { encryptBytes ->
            plainStore.save(alias, encryptBytes)
        }
    }

    override suspend fun remove(alias: String) {
        plainStore.remove(alias)
    }

    /**
     * 加载并解密为 String（无数据时返回 null）。
     */
    override suspend fun load(alias: String): String? {
        // A missing alias gives null from loadBytes. decryptOrNull then returns null without a key
        // lookup, so the result is null.
        return KeystoreCipher.instance.decryptOrNull(plainStore.loadBytes(alias))?.let { String(it) }
    }

    override suspend fun loadBytes(alias: String): ByteArray? {
        return KeystoreCipher.instance.decryptOrNull(plainStore.loadBytes(alias))
    }

    override suspend fun getKeys(): List<String?> {
        return plainStore.getKeys()
    }

    fun ensureKeyExists() {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            // If the alias already exists, only the flag is set. An existing key is never
            // regenerated or checked against the parameters below.
            val ks = KeyStore.getInstance(TranConstantsTmp.getKeyStoreType()).apply { load(null) }
            val alias = KeyAliases.keyAlias()
            if (ks.containsAlias(alias)) {
                initialized = true
                return
            }
            // CBC with PKCS7, 256-bit, and randomized encryption off, which allows a
            // caller-supplied IV such as KeystoreCipher's.
            val keySpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false) // 要求固定 IV
                .setKeySize(256)
                .build()
            // The flag is not set after generation. The next call takes the lock again, finds the
            // new alias through containsAlias, and sets it then.
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, TranConstantsTmp.getKeyStoreType())
                .apply { init(keySpec); generateKey() }
        }
    }
}
