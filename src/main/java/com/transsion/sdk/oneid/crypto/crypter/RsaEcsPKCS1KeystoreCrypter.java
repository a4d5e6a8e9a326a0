/*
 * Encrypts and decrypts byte arrays with RSA/ECB/PKCS1Padding, using a key pair read from the
 * Android Keystore under the fixed alias "crypto". Each public encrypt or decrypt call first runs
 * loadKeys, which reads both keys once and caches them in fields. The matching Cipher is then
 * built once per direction and reused on later calls. Nothing here creates the key entry, so it
 * must already exist in the keystore before the first call.
 */
package com.transsion.sdk.oneid.crypto.crypter;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import accelerate.AccelerateService;

public class RsaEcsPKCS1KeystoreCrypter extends AccelerateService {
  /**
   * Cached keys, filled together by loadKeys and reused for the life of the object.
   */
  public Key publicKey;
  public Key privateKey;
  /**
   * Built on first use by the init methods and kept, so later calls skip Cipher.getInstance and
   * init.
   */
  public Cipher encryptCipher;
  public Cipher decryptCipher;

  /**
   * The context is not stored; no keystore access happens until the first encrypt or decrypt.
   */
  public RsaEcsPKCS1KeystoreCrypter(Context ctx) {
  }

  private void initEncryptCipher()
      throws IOException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
    loadKeys();
    if (encryptCipher == null) {
      // Reuse across calls works because doFinal returns a Cipher to the state it had right after
      // init.
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      encryptCipher = cipher;
    }
  }

  public byte[] decrypt(byte[] data) throws IOException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException {
    initDecryptCipher();
    // Input must be one whole RSA block of key length; a wrong key or corrupted data raises
    // BadPaddingException.
    return decryptCipher.doFinal(data);
  }

  public byte[] encryptString(String msg) throws IOException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException {
    // Encodes the text as UTF-8, so the decrypting side must decode the plaintext with UTF-8.
    return encrypt(msg.getBytes(Charset.forName("UTF-8")));
  }

  public byte[] encrypt(byte[] data) throws IOException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException {
    initEncryptCipher();
    // PKCS#1 v1.5 limits plaintext to key size minus 11 bytes, for example 245 bytes with a
    // 2048-bit key; longer input throws IllegalBlockSizeException.
    return encryptCipher.doFinal(data);
  }

  public void initDecryptCipher()
      throws IOException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
    loadKeys();
    if (decryptCipher == null) {
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      decryptCipher = cipher;
    }
  }

  public void loadKeys() throws IOException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
    // Reloads both keys if either is missing, so they always come from the same keystore read.
    if (privateKey == null || publicKey == null) {
      String alias = "crypto";
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      // AndroidKeyStore is loaded with a null parameter because it takes no stream or password.
      keyStore.load(null);
      privateKey = keyStore.getKey(alias, null);
      // getCertificate returns null for an unknown alias, so a missing entry fails here with a
      // NullPointerException.
      publicKey = keyStore.getCertificate(alias).getPublicKey();
    }
  }
}
