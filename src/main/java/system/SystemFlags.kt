/*
 * Lists the two property values, "0" and "1", as strings.
 */
package system

/**
 * Values of the ro.tranos.type system property.
 */
object SystemFlags {

    val TRANOS_TYPES = arrayOf("0", "1")
}
