/*
 * Signing contract: turns data into a signature string under a given algorithm.
 */
package app.crypto;

import com.transsion.infra.gateway.core.sercurity.SignAlgorithm;

public abstract class Signer {

    public abstract String sign(SignAlgorithm algorithm, String data);
}
