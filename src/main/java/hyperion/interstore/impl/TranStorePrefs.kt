/*
 * Stores string and byte values per key in a Preferences DataStore file named by the namespace,
 * and tracks in an observable list every key written through saveString. Bytes are kept as
 * strings, converted with the same charset on save and load. The key list is itself stored under
 * storeKey: it is read back at construction, and a list callback rewrites it whenever keys are
 * inserted or removed.
 */
package hyperion.interstore.impl

import android.content.Context
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.transsion.security.aosp.hap.base.TranConstantsTmp
import com.transsion.security.aosp.hap.base.interstore.InterStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import util.ConstructorFactory
import util.ListCodec

class TranStorePrefs(context: Context, namespace: String) : InterStore {
    private val logTag = "StorePrefs"
    private val storeKey = "1c1de458-c44b-11eb-8529-0242ac130003"
    private val keys = ObservableArrayList<String>()

    // A corrupted preferences file is replaced by an empty one
    private val Context.stringDataStore: DataStore<Preferences> by preferencesDataStore(
        name = namespace,
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                Log.e(logTag, "something went wrong!! preferences corrupted!")
                mutablePreferencesOf()
            }
        )
    )

    /**
     * Resolved once at construction through the delegated extension, so every method works on the
     * same DataStore instance.
     */
    private var dataStore = dataStoreOf(context)

    init {
        runBlocking {
            // Runs before the callback is attached, so adding the restored keys does not write
            // them straight back; nothing is restored when storeKey has no value or the decoded
            // list is not an ArrayList.
            loadBytes(storeKey)?.let {
                val list = ListCodec.decode(it)
                if (list is ArrayList<*>) {
                    keys.addAll(list as ArrayList<String>)
                }
            }
        }
        (keys as ObservableList<String>).addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<String>>() {
            override fun onChanged(sender: ObservableList<String>?) {}

            override fun onItemRangeChanged(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {}

            // Encodes the whole list, not just the inserted range, and overwrites the stored copy;
            // a null encoding leaves the old copy in place.
            override fun onItemRangeInserted(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {
                runBlocking {
                    sender?.let { list ->
                        ListCodec.encode(ArrayList(list))?.let { saveBytesInner(storeKey, it) }
                    }
                }
            }

            override fun onItemRangeMoved(sender: ObservableList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) {}

            override fun onItemRangeRemoved(sender: ObservableList<String>?, positionStart: Int, itemCount: Int) {
                runBlocking {
                    sender?.let { list ->
                        ListCodec.encode(ArrayList(list))?.let { saveBytesInner(storeKey, it) }
                    }
                }
            }
        })
    }

    override suspend fun getKeys(): List<String> {
        // Returns a copy of the tracked keys.
        return keys.toList()
    }

    override suspend fun load(key: String): Any? {
        // No type safety.
        val dataStoreKey = stringPreferencesKey(key)
        // first() takes the current snapshot and yields null when the key has no value.
        return dataStore.data
            .map { preferences ->
                preferences[dataStoreKey]
            }.first()
    }

    override suspend fun loadBytes(key: String): ByteArray? {
        val result = load(key) ?: return null
        // The cast holds because every write path stores values as strings.
        return (result as String).toByteArray(TranConstantsTmp.getLatin1Charset())
    }

    override suspend fun save(key: String, value: ByteArray) {
        saveString(key, String(value, TranConstantsTmp.getLatin1Charset()))
    }

    override suspend fun remove(key: String) {
        val dataStoreKey = stringPreferencesKey(key)
        dataStore.edit {
            it.remove(dataStoreKey)
        }
        // Changes the list only if the key was tracked, which fires the removed callback and
        // re-saves the list.
        keys.remove(key)
    }

    fun dataStoreOf(context: Context): DataStore<Preferences> = context.stringDataStore

    override suspend fun saveString(key: String, value: String) {
        saveStringInner(key, value)
        // Skips keys already tracked, so saving the same key twice keeps one entry and causes no
        // extra list write.
        if (keys.indexOf(key) == -1) {
            (keys as ObservableList<String>).add(key)
        }
    }

    suspend fun saveStringInner(key: String, value: String) {
        val dataStoreKey = stringPreferencesKey(key)
        dataStore.edit {
            it[dataStoreKey] = value
        }
    }

    /**
     * Goes through saveStringInner rather than saveString, so storeKey never enters the key list
     * and saving the list does not trigger the callback again.
     */
    suspend fun saveBytesInner(key: String, value: ByteArray) {
        saveStringInner(key, String(value, TranConstantsTmp.getLatin1Charset()))
    }

    companion object : ConstructorFactory<Context, String, TranStorePrefs>(::TranStorePrefs)
}
