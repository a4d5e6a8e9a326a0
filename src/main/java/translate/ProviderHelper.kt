/*
 * Abstract class whose only member is a companion log tag.
 */
package translate

abstract class ProviderHelper() {
    companion object {
        const val TAG = "TranHapProviderHelper"
    }
}
