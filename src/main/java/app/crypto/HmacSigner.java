/*
 * Signs a string with HMAC under a Base64-encoded secret and returns the Base64 signature, as the
 * Signer implementation.
 */
package app.crypto;

import android.util.Base64;

import com.transsion.infra.gateway.core.sercurity.SignAlgorithm;

import gateway.util.GatewayConfig;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner extends Signer {

    /**
     * 签名秘钥(Base64).
     */
    public final String key;

    public HmacSigner(String key) {
        this.key = key;
    }

    /**
     * 签名方法
     *
     * @param algorithm 算法
     * @param data      签名串
     * @return 信息签名消息, 失败时返回空串
     */
    @Override
    public String sign(SignAlgorithm algorithm, String data) {
        try {
            Mac sha256Hmac = Mac.getInstance(algorithm.name());
            // The key is Base64-decoded on every call, so a malformed key fails here and lands in
            // the catch.
            SecretKeySpec secretKey = new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), algorithm.name());
            sha256Hmac.init(secretKey);
            // Data is encoded as UTF-8 before hashing, and the MAC bytes are Base64-encoded
            // without line breaks.
            byte[] signature = sha256Hmac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            // Errors are printed and passed to GatewayConfig.options.reportError rather than
            // thrown.
            e.printStackTrace();
            GatewayConfig.options.reportError(e);
        }

        return "";
    }
}
