/*
 * A transformation string in the form Cipher.getInstance accepts.
 */
package g5

/**
 * Cipher of the store key: AES in CBC mode with PKCS#7 padding, as the key is generated.
 */
object CipherConfig {

    fun transformation() = "AES/CBC/PKCS7Padding"
}
