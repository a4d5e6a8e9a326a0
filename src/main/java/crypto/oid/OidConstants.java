package crypto.oid;

import asn1.ObjectIdentifier;
import curves.Unit;

public interface OidConstants {

    /**
     * Initializers run in textual order, and Java rejects a forward reference by simple name, so
     * the roots must stay above the branch calls that use them.
     */
    ObjectIdentifier secgRoot = new ObjectIdentifier("1.3.132.0");

    /**
     * Arcs 1 to 10, 15 to 17 and 22 to 39 are defined, 31 in all; the numbers in between are not.
     */
    ObjectIdentifier secgArc1 = secgRoot.branch("1");
    ObjectIdentifier secgArc2 = secgRoot.branch("2");
    ObjectIdentifier secgArc3 = secgRoot.branch("3");
    ObjectIdentifier secgArc4 = secgRoot.branch("4");
    ObjectIdentifier secgArc5 = secgRoot.branch("5");
    ObjectIdentifier secgArc6 = secgRoot.branch("6");
    ObjectIdentifier secgArc7 = secgRoot.branch("7");
    ObjectIdentifier secgArc8 = secgRoot.branch("8");
    ObjectIdentifier secgArc9 = secgRoot.branch("9");
    ObjectIdentifier secgArc10 = secgRoot.branch("10");
    ObjectIdentifier secgArc15 = secgRoot.branch("15");
    ObjectIdentifier secgArc16 = secgRoot.branch("16");
    ObjectIdentifier secgArc17 = secgRoot.branch("17");
    ObjectIdentifier secgArc22 = secgRoot.branch("22");
    ObjectIdentifier secgArc23 = secgRoot.branch("23");
    ObjectIdentifier secgArc24 = secgRoot.branch("24");
    ObjectIdentifier secgArc25 = secgRoot.branch("25");
    ObjectIdentifier secgArc26 = secgRoot.branch("26");
    ObjectIdentifier secgArc27 = secgRoot.branch("27");
    ObjectIdentifier secgArc28 = secgRoot.branch("28");
    ObjectIdentifier secgArc29 = secgRoot.branch("29");
    ObjectIdentifier secgArc30 = secgRoot.branch("30");
    ObjectIdentifier secgArc31 = secgRoot.branch("31");
    ObjectIdentifier secgArc32 = secgRoot.branch("32");
    ObjectIdentifier secgArc33 = secgRoot.branch("33");
    ObjectIdentifier secgArc34 = secgRoot.branch("34");
    ObjectIdentifier secgArc35 = secgRoot.branch("35");
    ObjectIdentifier secgArc36 = secgRoot.branch("36");
    ObjectIdentifier secgArc37 = secgRoot.branch("37");
    ObjectIdentifier secgArc38 = secgRoot.branch("38");
    ObjectIdentifier secgArc39 = secgRoot.branch("39");
    

    /**
     * These two come from Unit rather than from secgRoot, so their values follow whatever Unit
     * defines.
     */
    ObjectIdentifier secgAliasG = Unit.firstAliasedCurve;
    ObjectIdentifier secgAliasH = Unit.secondAliasedCurve;

    /**
     * Branches of this root pass two-part arc text such as "11.0" in a single call.
     */
    ObjectIdentifier secgRootOne = new ObjectIdentifier("1.3.132.1");

    /**
     * Groups 11, 14, 15 and 16 each have sub-arcs 0 to 3.
     */
    ObjectIdentifier secgArc11_0 = secgRootOne.branch("11.0");
    ObjectIdentifier secgArc11_1 = secgRootOne.branch("11.1");
    ObjectIdentifier secgArc11_2 = secgRootOne.branch("11.2");
    ObjectIdentifier secgArc11_3 = secgRootOne.branch("11.3");

    ObjectIdentifier secgArc14_0 = secgRootOne.branch("14.0");
    ObjectIdentifier secgArc14_1 = secgRootOne.branch("14.1");
    ObjectIdentifier secgArc14_2 = secgRootOne.branch("14.2");
    ObjectIdentifier secgArc14_3 = secgRootOne.branch("14.3");

    ObjectIdentifier secgArc15_0 = secgRootOne.branch("15.0");
    ObjectIdentifier secgArc15_1 = secgRootOne.branch("15.1");
    ObjectIdentifier secgArc15_2 = secgRootOne.branch("15.2");
    ObjectIdentifier secgArc15_3 = secgRootOne.branch("15.3");

    ObjectIdentifier secgArc16_0 = secgRootOne.branch("16.0");
    ObjectIdentifier secgArc16_1 = secgRootOne.branch("16.1");
    ObjectIdentifier secgArc16_2 = secgRootOne.branch("16.2");
    ObjectIdentifier secgArc16_3 = secgRootOne.branch("16.3");
}
