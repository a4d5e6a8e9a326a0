/*
 * Converts exceptions into more specific ones. translate logs the incoming exception. For an
 * IllegalStateException, it reads the message as an integer code through parseCode and picks a
 * replacement exception type and message, keeping the original as the cause. Any other exception
 * passes through unchanged.
 */
package translate

import android.util.Log

object ExceptionTranslator {
    const val TAG = "ExTranslate"

    /**
     * Returns 0 when the message is null or not a plain integer; for example "-210" gives -210,
     * but "code -210" gives 0.
     */
    fun parseCode(msg: String?): Int {
        return msg?.toIntOrNull() ?: 0

    }

    // Maps the numeric error code carried in an IllegalStateException message to a descriptive exception.
    fun translate(e: Exception): Exception {
        Log.i(TAG, "origin:$e")
        return if (e is IllegalStateException) {
            val errorCode = parseCode(e.message)

            // Code 0 (from an unparsable message) and any unlisted code fall to else; each listed
            // code wraps e as the cause.
            when (errorCode) {
                -1000 -> IllegalStateException("something went wrong!!", e)
                -1 -> RuntimeException("", e)
                -211 -> SecurityException("illegal access to persist storage!", e)
                -210 -> SecurityException("illegal access due to password error!", e)
                -101 -> IllegalArgumentException("incorrect argument type!", e)
                -100 -> IllegalArgumentException("incorrect argument size!", e)
                -304 -> IllegalStateException("incorrect size of aad[\${Byte.MIN_VALUE} - \${Byte.MAX_VALUE}", e)
                -303 -> IllegalStateException("illegal use to persist storage!! you must remove previous one before reuse it", e)
                -302 -> IllegalArgumentException("specified key already exists!!", e)
                -301 -> IllegalArgumentException("specified key not exist!!", e)
                -300 -> IllegalArgumentException("specified key type not correct!!", e)
                -204 -> SecurityException("License changed!", e)
                -203 -> SecurityException("time over!", e)
                -202 -> SecurityException("id not match!", e)
                -201 -> SecurityException("SDK authorization code invalid!!", e)
                -200 -> SecurityException("Must call configure method first to supply SDK authorization code!!", e)
                else -> {
                    // Unmapped codes return the original exception object itself, not a new
                    // wrapper.
                    e
                }
            }
        } else {
            e
        }


    }
}
