/*
 * Tests DeviceDetails reading operator codes, the Android id and the cell list from the shadow
 * TelephonyManager, and FoldStateListener passing fold posture into DeviceInfo. The cell test
 * shows how DeviceDetails drops invalid and repeated cells, orders the rest by signal and fills in
 * missing operator codes.
 */
package device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import androidx.window.core.Bounds;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.HardwareFoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import app.context.AppContext;
import app.events.CellRecord;
import athena.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsTest {

    private static TelephonyManager telephony() {
        return AppContext.getAppContext().getSystemService(TelephonyManager.class);
    }

    @Test
    public void deviceDetailsAreRead() {
        // The raw id is stored, but getAndroidId returns a 64-character hex string instead of it.
        Settings.Secure.putString(AppContext.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(telephony()).setSimOperator("46001");

        // The operator "46001" splits into its first three digits as MCC "460" and the rest as MNC
        // "01".
        assertEquals("460", DeviceDetails.getMcc());
        assertEquals("01", DeviceDetails.getMnc());
        assertTrue(DeviceDetails.getAndroidId().matches("[0-9A-Fa-f]{64}"));
    }

    /**
     * Builds a registered LTE cell with TAC 7. The MNC is "02" when an MCC is given and null
     * otherwise, so a cell can lack both codes.
     */
    private static CellInfo lte(String mcc, int ci, int rsrp) {
        return CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc(mcc == null ? null : "02").setCi(ci).setTac(7).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build())
                .build();
    }

    @Test
    public void cellsAreKeptOnceValidAndStrongestFirst() {
        shadowOf(telephony()).setNetworkOperator("46001");
        // Of the four cells, the third repeats the first and the last has ci 0.
        shadowOf(telephony()).setAllCellInfo(Arrays.asList(
                lte("310", 11, -110), lte(null, 12, -80), lte("310", 11, -110), lte("310", 0, -70)));

        List cells = DeviceDetails.getCellInfoList(AppContext.getAppContext());

        // Only two cells remain, because the repeated ci 11 cell and the ci 0 cell are dropped.
        assertEquals(2, cells.size());
        CellRecord strongest = (CellRecord) cells.get(0);
        // The -80 dBm cell comes before the -110 dBm one, so the list runs strongest first; the
        // -70 cell would have led but was dropped.
        assertEquals(12, strongest.cid);
        // That cell had no codes, so its MCC and MNC come from the network operator "46001".
        assertEquals("460", strongest.mcc);
        assertEquals("01", strongest.mnc);
        CellRecord weaker = (CellRecord) cells.get(1);
        // A cell with its own codes keeps them.
        assertEquals("310", weaker.mcc);
        assertEquals("02", weaker.mnc);
    }

    @Test
    public void foldUpdatesGiveTheScreenTypeAndPosture() {
        // A half-opened fold feature across the middle of a 100-wide bounds; the listener turns it
        // into the three values asserted below.
        new FoldStateListener().accept(new WindowLayoutInfo(Collections.singletonList(new HardwareFoldingFeature(
                new Bounds(0, 50, 100, 50), HardwareFoldingFeature.Type.Companion.getFOLD(), FoldingFeature.State.HALF_OPENED))));

        assertEquals("FOLD", DeviceInfo.getScreenType());
        assertEquals("1", DeviceInfo.getFoldState());
        assertEquals("4", DeviceInfo.getScreenState());
    }
}
