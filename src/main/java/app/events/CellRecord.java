/*
 * Value object for one observed mobile cell, with its codes, signal level and registration flag.
 * equals and hashCode identify a cell by its mcc, mnc, cid and lac.
 */
package app.events;

import java.util.Objects;

/**
 * One mobile cell the phone sees: country and network codes, cell id, area code, signal (ASU) and
 * whether the phone is registered on it. Two records of the same cell are equal.
 */
public class CellRecord {
    public final String mcc;
    public final String mnc;
    public final int cid;
    public final int lac;
    public final int asuLevel;
    public final boolean registered;

    public CellRecord(String mcc, String mnc, int cid, int lac, int asuLevel, boolean registered) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.cid = cid;
        this.lac = lac;
        this.asuLevel = asuLevel;
        this.registered = registered;
    }

    @Override
    public boolean equals(Object o) {
        // asuLevel and registered are ignored, so two readings of one cell with different signal
        // strengths are equal.
        if (!(o instanceof CellRecord)) {
            return false;
        }
        CellRecord other = (CellRecord) o;
        return cid == other.cid && lac == other.lac && Objects.equals(mcc, other.mcc) && Objects.equals(mnc, other.mnc);
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, so equal records hash alike in sets and
        // maps.
        return Objects.hash(mcc, mnc, cid, lac);
    }
}
