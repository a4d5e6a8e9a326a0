package http.header

import okhttp3.s_2
import stream.LineSource

class HeaderReader(
    val source: LineSource
) {

    /**
     * A 256 KiB budget shared by every line this reader reads; it is never reset.
     */
    private var bytesRemaining = 262144L

    // Read a single line. This also decrements bytesRemaining.
    fun readLine(): String {
        val line = source.readLineStrict(bytesRemaining)
        // Subtracts the returned line's length.
        bytesRemaining -= line.length
        return line
    }

    // Read header lines until an empty line.
    fun readHeaders(): s_2 {
        val result = s_2.a()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            result.c(line)
        }
        return result.e()
    }

    companion object
}
