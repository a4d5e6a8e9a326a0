/*
 * Encrypts and decrypts byte arrays with a secret key from the platform key store. Every operation
 * uses the transformation from CipherConfig and the same IV. decrypt and encrypt look up the entry
 * under KeyAliases.keyAlias() on each call. If no secret key entry exists, they return the input
 * unchanged. The OrNull variants add null pass-through on top of them. instance is a shared
 * object, and the class holds no mutable state, so a single object serves all callers.
 */
package com.transsion.security.aosp.hap.base.interstore

import com.transsion.security.aosp.hap.base.TranConstantsTmp

import g5.CipherConfig
import g5.KeyAliases

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeystoreCipher {

    companion object {

        val instance = KeystoreCipher()

        val defaultKeyAlias = "SensitiveAutoProtection"

        // 固定 IV，需配合 AndroidKeyStore 的 setRandomizedEncryptionRequired(false)
        private val ivSpec =
            IvParameterSpec(byteArrayOf(0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38, 0x2e, 0x38))
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * A new Cipher is obtained on every call, so concurrent callers never share cipher state. The
     * exceptions come from getInstance, init and doFinal.
     */
    fun decryptBytes(secretKey: SecretKey, cipherText: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CipherConfig.transformation())
        // The IV never changes, so the same plaintext under the same key always gives the same
        // ciphertext. Decryption must use this same ivSpec to recover data.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        return cipher.doFinal(cipherText)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    fun encryptBytes(secretKey: SecretKey, plainText: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CipherConfig.transformation())
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        return cipher.doFinal(plainText)
    }

    fun decryptOrNull(encryptBytes: ByteArray?): ByteArray? {
        // Null input returns null without touching the key store. Any other input goes to decrypt,
        // including its pass-through when no key is present.
        return encryptBytes?.let { decrypt(it) }
    }

    fun encryptOrNull(data: ByteArray?): ByteArray? {
        return data?.let { encrypt(it) }
    }

    fun decrypt(encrypt: ByteArray): ByteArray? {
        // load(null) initialises the provider-backed store without an input stream. The store and
        // entry are fetched fresh on every call rather than cached.
        val ks = KeyStore.getInstance(TranConstantsTmp.getKeyStoreType()).apply { load(null) }
        val secretKey = ks.getEntry(KeyAliases.keyAlias(), null)
        // With no secret key entry under the alias, the bytes come back unchanged. Stored
        // ciphertext read back without its key is therefore returned still encrypted, not as an
        // error.
        if (secretKey !is KeyStore.SecretKeyEntry) return encrypt
        return decryptBytes(secretKey.secretKey, encrypt)
    }

    fun encrypt(data: ByteArray): ByteArray? {
        val ks = KeyStore.getInstance(TranConstantsTmp.getKeyStoreType()).apply { load(null) }
        val secretKey = ks.getEntry(KeyAliases.keyAlias(), null)
        // Same fallback as in decrypt: without a secret key entry, the plaintext is returned as if
        // it were ciphertext.
        if (secretKey !is KeyStore.SecretKeyEntry) return data
        return encryptBytes(secretKey.secretKey, data)
    }
}
