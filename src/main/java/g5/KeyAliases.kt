/*
 * Fixed preference file names, and a key alias read from KeystoreCipher each time keyAlias() is
 * called.
 */
package g5

import com.transsion.security.aosp.hap.base.interstore.KeystoreCipher

/**
 * Names of the keystore key and of the two preference stores that hold the encrypted values.
 */
object KeyAliases {

    const val primaryPrefsName = "hap_secure_store"

    const val secondaryPrefsName = "hap_persist_store"

    fun keyAlias() = KeystoreCipher.defaultKeyAlias
}
