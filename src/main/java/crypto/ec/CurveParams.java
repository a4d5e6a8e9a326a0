/*
 * Bundles a prime, an order and a CurveFamily in final fields set once by the constructor; only
 * the prime has a getter.
 */
package crypto.ec;

import java.math.BigInteger;

public class CurveParams {
    public final BigInteger prime;
    public final BigInteger order;
    public final CurveFamily curve;
    
    public CurveParams(BigInteger p, BigInteger o, CurveFamily c) {
        this.prime = p;
        this.order = o;
        this.curve = c;
    }
    
    public BigInteger getPrime () {
        return this.prime;
    }
}
