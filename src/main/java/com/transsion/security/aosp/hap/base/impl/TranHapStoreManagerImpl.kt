/*
 * Implements IStoreManager by sending string and byte-array loads, saves, removals and key
 * listings to one of two InterStore delegates, blocking the calling thread with runBlocking until
 * each suspend call returns. Every operation first calls authStatus.checkAccess, and operations on
 * the persistent store also call checkPersistAccess. String and byte-array saves report to
 * usageDelegate before the write. File load and save throw NotImplementedError once the access
 * check passes.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import core.StoreUsageReporter
import core.AuthStatus
import hyperion.hap.IStoreManager
import com.transsion.security.aosp.hap.base.interstore.InterStore
import kotlinx.coroutines.runBlocking

class TranHapStoreManagerImpl(
    private val context: Context,
    private val authStatus: AuthStatus,
    private val usageDelegate: StoreUsageReporter,
    val secureDelegate: InterStore,
    val persistDelegate: InterStore
) : IStoreManager {

    private val tag = "TranHapStoreManagerImpl"

    override fun loadString(name: String): String? {
        authStatus.checkAccess()
        return runBlocking {
            // The cast throws ClassCastException if the stored value is neither a String nor null.
            secureDelegate.load(name) as String?
        }
    }

    override fun saveString(name: String, value: String) {
        authStatus.checkAccess()
        usageDelegate.report(arrayOf(), arrayOf())
        return runBlocking {
            secureDelegate.saveString(name, value)
        }
    }

    override fun loadStringPersist(name: String): String? {
        authStatus.checkAccess()
        authStatus.checkPersistAccess()

        return runBlocking {
            persistDelegate.load(name) as String?
        }
    }

    override fun saveStringPersist(name: String, value: String) {
        authStatus.checkAccess()
        authStatus.checkPersistAccess()
        usageDelegate.report(arrayOf(), null, arrayOf())
        // The key list is taken before the write, so a new name is not in it yet; getKeys(2) runs
        // checkAccess and checkPersistAccess a second time.
        authStatus.checkPersistKeys(getKeys(2))
        return runBlocking {
            persistDelegate.saveString(name, value)
        }
    }

    override fun loadByteArray(name: String): ByteArray? {
        authStatus.checkAccess()
        return runBlocking {
            secureDelegate.loadBytes(name)
        }
    }

    override fun saveByteArray(name: String, value: ByteArray) {
        authStatus.checkAccess()
        // Unlike the string saves, this report carries the actual name and bytes.
        usageDelegate.report(arrayOf(name), null, null, arrayOf(value))
        return runBlocking {
            secureDelegate.save(name, value)
        }
    }

    override fun loadFile(name: String, toPath: String) {
        authStatus.checkAccess()
        throw NotImplementedError()
    }

    override fun saveFile(name: String, fromPath: String) {
        authStatus.checkAccess()
        throw NotImplementedError()
    }

    override fun remove(name: String, location: Int) {
        authStatus.checkAccess()
        // Any location other than 1 or 2 passes checkAccess and then removes nothing.
        if (2 == location) {
            authStatus.checkPersistAccess()
        }

        if (1 == location) {
            runBlocking {
                secureDelegate.remove(name) // try to remove
            }
        } else if (2 == location) {
            runBlocking {
                persistDelegate.remove(name)
            }
        }
    }

    // location 1 is the secure store, 2 the persistent store
    override fun getKeys(location: Int): List<String?> {
        authStatus.checkAccess()
        if (2 == location) {
            authStatus.checkPersistAccess()
        }

        return runBlocking {
            if (1 == location) {
                secureDelegate.getKeys()
            } else if (2 == location) {
                persistDelegate.getKeys()
            } else emptyList()
        }
    }
}
