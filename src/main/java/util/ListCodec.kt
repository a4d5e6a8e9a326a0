/*
 * encode writes one ArrayList with ObjectOutputStream; decode reads one object back, untyped, and
 * the caller has to cast it.
 */
package util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Turns a list into bytes and back (Java serialization); bytes that do not decode give null.
 */
object ListCodec {

    fun encode(list: ArrayList<*>): ByteArray? {
        val bytes = ByteArrayOutputStream()
        // use closes the stream first, which flushes its buffered bytes before toByteArray copies
        // them.
        ObjectOutputStream(bytes).use { it.writeObject(list) }
        return bytes.toByteArray()
    }

    fun decode(bytes: ByteArray): Any? {
        return try {
            ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
        } catch (e: IOException) {
            null
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
