/*
 * Decrypts Base64 text laid out as a 12-byte IV followed by AES-GCM ciphertext and its 128-bit
 * tag. decrypt splits the decoded bytes and passes the IV to createCipher, which keys the cipher
 * with the first 16 characters of the key string as UTF-8 bytes.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesGcm {

    public static String decrypt(String cipherText, String key) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        byte[] cipherBytes = Base64.decode(cipherText, Base64.NO_WRAP);
        // 前 12 字节为 IV, 其余为密文
        byte[] ivBytes = new byte[12];
        // Input that decodes to fewer than 12 bytes gives a negative length here and throws
        // NegativeArraySizeException.
        byte[] cipherData = new byte[cipherBytes.length - ivBytes.length];

        System.arraycopy(cipherBytes, 0, ivBytes, 0, ivBytes.length);
        System.arraycopy(cipherBytes, ivBytes.length, cipherData, 0, cipherData.length);

        Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE, ivBytes);
        // doFinal checks the tag over all of cipherData; a wrong key or altered bytes throw
        // AEADBadTagException, a BadPaddingException, instead of returning text.
        byte[] textBytes = cipher.doFinal(cipherData);

        return new String(textBytes);
    }

    public static Cipher createCipher(String key, int mode, byte[] iv) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // key needs at least 16 characters or substring throws; 16 ASCII characters give a 128-bit
        // AES key, while non-ASCII characters produce more bytes.
        cipher.init(mode, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, iv));

        return cipher;
    }
}
