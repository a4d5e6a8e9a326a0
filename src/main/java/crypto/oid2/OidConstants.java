/*
 * Twelve shared ASN.1 object identifier constants, each built once from its dotted string when the
 * interface is initialised. Implementing classes or direct references read them by field name.
 * Eleven lie under 1.3.14.3.2 and one is 1.3.14.7.2.1.1.
 */
package crypto.oid2;

import asn1.ObjectIdentifier;

public interface OidConstants {
   ObjectIdentifier algorithmOid = new ObjectIdentifier("1.3.14.3.2.2");
   ObjectIdentifier algorithmOid2 = new ObjectIdentifier("1.3.14.3.2.3");
   ObjectIdentifier algorithmOid3 = new ObjectIdentifier("1.3.14.3.2.4");
   ObjectIdentifier algorithmOid4 = new ObjectIdentifier("1.3.14.3.2.6");
   ObjectIdentifier algorithmOid5 = new ObjectIdentifier("1.3.14.3.2.7");
   ObjectIdentifier algorithmOid6 = new ObjectIdentifier("1.3.14.3.2.8");
   ObjectIdentifier algorithmOid7 = new ObjectIdentifier("1.3.14.3.2.9");
   ObjectIdentifier algorithmOid8 = new ObjectIdentifier("1.3.14.3.2.17");
   ObjectIdentifier algorithmOid9 = new ObjectIdentifier("1.3.14.3.2.26");
   ObjectIdentifier algorithmOid10 = new ObjectIdentifier("1.3.14.3.2.27");
   ObjectIdentifier algorithmOid11 = new ObjectIdentifier("1.3.14.3.2.29");
   ObjectIdentifier algorithmOid12 = new ObjectIdentifier("1.3.14.7.2.1.1");
}
