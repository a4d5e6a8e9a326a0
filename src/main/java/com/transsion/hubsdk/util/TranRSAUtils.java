/*
 * Gathers RSA key handling. It can generate key pairs with a default or a given size, rebuild
 * public and private keys from raw bytes or from a string with a named format, and load keys from
 * a string or an InputStream. It can also encrypt or decrypt byte arrays. In these signatures
 * encryptData takes a PrivateKey and decryptData takes a PublicKey, so a round trip encrypts with
 * the private key and decrypts with the matching public key.
 */
package com.transsion.hubsdk.util;

import java.io.InputStream;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

public class TranRSAUtils {
    /**
     * JCA transformation string in algorithm/mode/padding form: RSA with no block mode and PKCS#1
     * v1.5 padding. That padding limits each encrypted block to the key size in bytes minus 11, so
     * a 2048-bit key allows 256 - 11 = 245 bytes.
     */
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";

    public static KeyPair generateRSAKeyPair() {
        throw new RuntimeException("Stub!");
    }

    public static PrivateKey getPrivateKey(byte[] privateKey) throws InvalidKeySpecException, NoSuchAlgorithmException {
        throw new RuntimeException("Stub!");
    }

    public static PublicKey getPublicKey(byte[] publicKey) throws Exception {
        throw new RuntimeException("Stub!");
    }

    public static PrivateKey loadPrivateKey(String keyString) throws Exception {
        throw new RuntimeException("Stub!");
    }

    public static PublicKey loadPublicKey(String keyString) throws Exception {
        throw new RuntimeException("Stub!");
    }

    public static KeyPair generateRSAKeyPair(int keySize) {
        throw new RuntimeException("Stub!");
    }

    public static PrivateKey getPrivateKey(String privateKey, String format) throws InvalidKeySpecException, NoSuchAlgorithmException {
        throw new RuntimeException("Stub!");
    }

    public static PublicKey getPublicKey(String publicKey, String format) throws InvalidKeySpecException, NoSuchAlgorithmException {
        throw new RuntimeException("Stub!");
    }

    public static PrivateKey loadPrivateKey(InputStream inputStream) throws Exception {
        throw new RuntimeException("Stub!");
    }

    public static PublicKey loadPublicKey(InputStream inputStream) throws Exception {
        throw new RuntimeException("Stub!");
    }

    public TranRSAUtils() {
        throw new RuntimeException("Stub!");
    }

    public static byte[] decryptData(byte[] data, PublicKey publicKey) {
        throw new RuntimeException("Stub!");
    }

    public static byte[] encryptData(byte[] data, PrivateKey privateKey) {
        throw new RuntimeException("Stub!");
    }

    public static void printPrivateKeyInfo(PrivateKey key) {
        throw new RuntimeException("Stub!");
    }

    public static void printPublicKeyInfo(PublicKey key) {
        throw new RuntimeException("Stub!");
    }
}
