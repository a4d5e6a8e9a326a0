/*
 * Strings go to a location by method, saveString and loadString or the Persist pair; byte arrays
 * and files have their own calls keyed by name.
 */
package hyperion.hap

/**
 * Key/value store: location 1 is the secure store, 2 the persistent store.
 */
interface IStoreManager {

    fun getKeys(type: Int): List<String?>?

    fun remove(name: String, location: Int)

    fun loadByteArray(name: String): ByteArray?

    fun saveByteArray(name: String, value: ByteArray)

    fun loadString(name: String): String?

    fun saveString(name: String, value: String)

    fun loadStringPersist(name: String): String?

    fun saveStringPersist(name: String, value: String)

    fun saveFile(name: String, fromPath: String)

    fun loadFile(name: String, toPath: String)
}
