/*
 * Wraps one AES key in a pair of AES/CBC/PKCS5Padding ciphers, one for encrypting and one for
 * decrypting, both built once in the constructor with the IV from AthenaConfig. Each public method
 * runs a single doFinal on the matching cipher. Any failure is logged and returned as null instead
 * of being thrown, so callers must check for null.
 */
package app.events;

import android.util.Log;

import app.config.AthenaConfig;
import athena.DeviceInfo;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption and decryption
 */
public class AesCipher {

    /**
     * Both ciphers share the same key and IV. Cipher objects keep internal state, so calls that
     * overlap on one instance need outside synchronization.
     */
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    /**
     * Constructor
     * 
     * @param skey AES key
     */
    public AesCipher(byte[] skey) {
        // If setup fails partway, a field may already hold a cipher that was never initialized.
        // Its doFinal then throws, and the caller gets null back.
        try {
            SecretKeySpec encodeKey = new SecretKeySpec(skey, "AES");
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, encodeKey, new IvParameterSpec(AthenaConfig.IV));
            SecretKeySpec decodeKey = new SecretKeySpec(skey, "AES");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, decodeKey, new IvParameterSpec(AthenaConfig.IV));
        } catch (Exception e) {
            DeviceInfo.logger.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Decrypt byte array
     * 
     * @param src byte array
     * @return byte array
     */
    public byte[] decrypt(byte[] src) {
        if (decryptCipher != null) {
            try {
                // doFinal returns the cipher to its initialized state, so the same instance can
                // handle the next message without another init.
                return decryptCipher.doFinal(src);
            } catch (Exception e) {
                DeviceInfo.logger.error(Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Encrypt byte array
     * 
     * @param src byte array
     * @return byte array
     */
    public byte[] encrypt(byte[] src) {
        if (encryptCipher != null) {
            try {
                return encryptCipher.doFinal(src);
            } catch (Exception e) {
                DeviceInfo.logger.error(Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Encrypt a string
     * 
     * @param src string
     * @return byte array
     */
    public byte[] encryptString(String src) {
        if (encryptCipher != null) {
            try {
                // Uses the UTF-8 bytes. A null string throws inside the try and comes back as
                // null.
                return encryptCipher.doFinal(src.getBytes("UTF-8"));
            } catch (Exception e) {
                DeviceInfo.logger.error(Log.getStackTraceString(e));
            }
        }
        return null;
    }
}
