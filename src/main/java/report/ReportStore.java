/*
 * init opens a private preferences file once; add then reads the stored array, trims it and writes
 * it back. Class-level synchronization keeps one add's read and write from interleaving with
 * another's.
 */
package report;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * Local store of the pay SDK's reports: a JSON list of "name json" lines in shared preferences,
 * the last {@link #MAX_REPORTS}, until they are sent.
 */
public abstract class ReportStore {
    public static final int MAX_REPORTS = 100;
    private static SharedPreferences prefs;

    public static synchronized void init(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("paysdk_report", Context.MODE_PRIVATE);
        }
    }

    public static synchronized void add(String line) {
        // Lines added before init has received a non-null context are dropped.
        if (prefs == null) {
            return;
        }
        JSONArray reports = load();
        JSONArray kept = new JSONArray();
        // Starts late enough to leave room for the new line: with 100 stored, i starts at 1, and
        // 99 plus the new one make 100; with 30 stored, all 30 are kept.
        for (int i = Math.max(0, reports.length() + 1 - MAX_REPORTS); i < reports.length(); i++) {
            kept.put(reports.optString(i));
        }
        kept.put(line);
        prefs.edit().putString("reports", kept.toString()).apply();
    }

    public static synchronized JSONArray load() {
        try {
            // An unparsable stored value loads as empty, so the next add replaces it with a
            // one-line list.
            return new JSONArray(prefs == null ? "[]" : prefs.getString("reports", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
