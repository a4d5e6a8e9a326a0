/*
 * Finds the cell id of the phone's registered LTE cell and hands it to a callback off the calling
 * thread. requestCellId wraps the context and callback in a CellIdTask and submits it to
 * TaskExecutor; the task's run calls readCellId and then passes the result, or null, to the
 * callback.
 */
package telephony.info;

import android.content.Context;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.util.List;

import app.support.TaskExecutor;

public abstract class CellIdReader {

    public interface CellIdCallback {

        void onCellId(String cellId);
    }

    /**
     * Runs the lookup on TaskExecutor's worker threads. The callback is therefore called on a worker thread.
     */
    public static void requestCellId(Context context, CellIdCallback callback) {
        CellIdTask task = new CellIdTask(context, callback);
        TaskExecutor.getInstance().execute(task);
    }

    public static class CellIdTask implements Runnable {
        public final Context context;
        public final CellIdCallback callback;

        public CellIdTask(Context context, CellIdCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Returns null when the telephony service is missing, the cell list is null or empty, or
         * no registered LTE entry has an identity; otherwise returns the first match's getCi value
         * as decimal text.
         */
        public String readCellId() {
            TelephonyManager manager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return null;
            }
            List<CellInfo> cellInfos = manager.getAllCellInfo();
            if (cellInfos == null || cellInfos.isEmpty()) {
                return null;
            }
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo != null && cellInfo.isRegistered() && (cellInfo instanceof CellInfoLte)) {
                    CellIdentityLte lte = ((CellInfoLte) cellInfo).getCellIdentity();
                    if (lte == null) {
                        continue;
                    } else {
                        return Integer.toString(lte.getCi());
                    }
                }
            }
            return null;
        }

        @Override
        public void run() {
            String cellId;
            try {
                cellId = readCellId();
            } catch (RuntimeException e) {
                e.printStackTrace();
                cellId = null;
            }
            // Reached after a result or a caught RuntimeException, so each task calls the callback
            // exactly once; a null callback fails here with NullPointerException.
            callback.onCellId(cellId);
        }
    }
}
