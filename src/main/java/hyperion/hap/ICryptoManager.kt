/*
 * Declares operations addressed by key alias: making, importing, exporting, listing, updating and
 * removing keys, and encrypting, decrypting, signing and verifying with them.
 */
package hyperion.hap

/**
 * Key management and crypto operations on keys kept under an alias.
 */
interface ICryptoManager {

    fun generateKey(alias: String, keytype: Int)

    /**
     * Takes the key material already encrypted, with the iv, aad and tag that go with it, and
     * decryptKeyAlias naming a key already held.
     */
    fun importKey(
        alias: String,
        keytype: Int,
        decryptKeyAlias: String,
        encryptedTmpKey: ByteArray,
        encryptedKey: ByteArray,
        iv: ByteArray,
        aad: ByteArray,
        tag: ByteArray,
    )

    fun removeKey(alias: String)

    fun exportKey(alias: String?): ByteArray?

    fun aliases(): MutableList<String?>?

    fun updateKey(alias: String, type: Int)

    fun getImportKeyAAD(keytype: Int): ByteArray?

    fun encrypt(alias: String?, data: ByteArray?): ByteArray?

    fun decrypt(alias: String?, data: ByteArray?): ByteArray?

    fun sign(alias: String?, data: ByteArray?): ByteArray?

    fun verify(alias: String?, data: ByteArray?, signature: ByteArray?): Boolean
}
