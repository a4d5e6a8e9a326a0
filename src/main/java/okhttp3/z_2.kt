/*
 * Defines an abstract body type with a content type (b), a byte length (a) and a writer (h) that
 * sends the content to a c_2 sink. The companion builds anonymous bodies from a String, a
 * ByteString or a byte-array range. The String factory first picks a charset from the content type
 * and then encodes the text into the byte-array form.
 */
package okhttp3

import b7.d_2
import java.nio.charset.Charset
import n7.c_2
import okio.ByteString

abstract class z_2 {

    abstract fun b(): MediaType?
    abstract fun a(): Long
    abstract fun h(sink: c_2)
    /**
     * These are open hooks that return false; none of the companion's bodies override them.
     */
    open fun g(): Boolean = false
    open fun f(): Boolean = false

    companion object a {

        @JvmStatic
        fun b(contentType: MediaType?, content: String): z_2 = a(content, contentType)

        fun a(content: String, contentType: MediaType?): z_2 {
            var contentType = contentType
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                val found = contentType.charset()
                if (found == null) {
                    // If there is no charset, "text/plain" becomes "text/plain; charset=utf-8" and
                    // the text is encoded as UTF-8, so the declared type matches the bytes.
                    contentType = MediaType.e.b(contentType.toString() + "; charset=utf-8")
                } else {
                    charset = found
                }
            }
            val bytes = content.toByteArray(charset)
            return g(bytes, contentType, 0, bytes.size)
        }

        @JvmStatic
        fun c(contentType: MediaType?, content: ByteString): z_2 = f(content, contentType)

        @JvmStatic
        fun d(contentType: MediaType?, content: ByteArray): z_2 = e(contentType, content)

        fun e(contentType: MediaType?, content: ByteArray, offset: Int = 0, byteCount: Int = content.size): z_2 = g(content, contentType, offset, byteCount)

        fun f(string: ByteString, contentType: MediaType?): z_2 = object : z_2() {
            override fun b() = contentType
            override fun a() = string.size.toLong()
            override fun h(sink: c_2) {
                sink.M(string)
            }
        }

        /**
         * The length is byteCount, not bytes.size; for example, a 100-byte array with offset 10
         * and byteCount 20 reports 20 and writes only that slice.
         */
        fun g(bytes: ByteArray, contentType: MediaType? = null, offset: Int = 0, byteCount: Int = bytes.size): z_2 {
            d_2.l(bytes.size.toLong(), offset.toLong(), byteCount.toLong())
            return object : z_2() {
                override fun b() = contentType
                override fun a() = byteCount.toLong()
                override fun h(sink: c_2) {
                    sink.x(bytes, offset, byteCount)
                }
            }
        }
    }

}
