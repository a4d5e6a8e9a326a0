/*
 * Writes one debug line; a report of a two-element group and a null group logs "store write: 2,
 * -".
 */
package hapdelegate

import android.util.Log
import core.StoreUsageReporter

/**
 * Logs each store write: how many names and values each group of the report holds.
 */
class StoreWriteLogger : StoreUsageReporter {

    override fun report(vararg groups: Array<out Any?>?) {
        Log.d("SecureDelegate", "store write: " + groups.joinToString { it?.size?.toString() ?: "-" })
    }
}
