package hapdelegate

import android.util.Log
import core.AccelerateEnv

/**
 * Logs each store write: how many names and values each group of the report holds.
 */
class SecureDelegate : AccelerateEnv {

    override fun report(vararg groups: Array<out Any?>?) {
        Log.d("SecureDelegate", "store write: " + groups.joinToString { it?.size?.toString() ?: "-" })
    }
}
