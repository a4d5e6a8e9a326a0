package http.header

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(
    val source: BufferedSource
) {

    /**
     * A 256 KiB budget shared by every line this reader reads; it is never reset.
     */
    private var bytesRemaining = 262144L

    // Read a single line. This also decrements bytesRemaining.
    fun readLine(): String {
        val line = source.readUtf8LineStrict(bytesRemaining)
        // Subtracts the returned line's length.
        bytesRemaining -= line.length
        return line
    }

    // Read header lines until an empty line.
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.add(line)
        }
        return result.build()
    }

    companion object
}
