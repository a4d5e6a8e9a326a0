/*
 * Keeps the given CurveParams and, on construction, converts its prime through
 * PayConfig.fromBigInteger and wraps the result in a PayDialogPositiveListenerImpl stored as
 * keyAgreement.
 */
package crypto.ec;

import java.math.BigInteger;

import pay.PayConfig;
import pay.PayDialogPositiveListener;
import pay.PayDialogPositiveListenerImpl;

public class KeyAgreementSession implements CipherSession {
    public final CurveParams params;
    public final PayDialogPositiveListener keyAgreement;
    
    public KeyAgreementSession(PayConfig config, CurveParams curveParams) {
        this.params = curveParams;
        BigInteger prime = curveParams.getPrime();
        this.keyAgreement = new PayDialogPositiveListenerImpl(
                config.fromBigInteger(prime));
    }
}
