/*
 * Exposes an IStoreManager whose shown methods all forward unchanged to one
 * TranslatingStoreManager built at construction. That wrapper gets the context,
 * ExceptionTranslator, the rethrow flag and a TranHapStoreManagerImpl assembled from access rules,
 * a write logger and two TranCipherStore instances over TranStorePrefs. StoreBootstrap is created
 * first, and instances come through the companion's SingletonHolder.
 */
package com.transsion.security.api.hap

import android.content.Context

import bootstrap.StoreBootstrap

import com.transsion.security.aosp.hap.base.impl.TranHapStoreManagerImpl
import com.transsion.security.aosp.hap.base.impl.TranslatingStoreManager
import com.transsion.security.aosp.hap.base.interstore.TranCipherStore

import translate.ExceptionTranslator
import g5.KeyAliases

import hapdelegate.StoreAccessRules
import hapdelegate.StoreWriteLogger

import hyperion.hap.IStoreManager
import hyperion.interstore.impl.TranStorePrefs

import singleton.SingletonHolder

class TranStoreManagerLite(
    context: Context,
    rethrow: Boolean
): IStoreManager {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the store below is built; moving it after that property would reverse the order.
     */
    init {
        // Created for its side effects only; the instance is not kept.
        StoreBootstrap()
    }

    /**
     * The two TranCipherStore arguments differ only in the KeyAliases prefs name given to their
     * TranStorePrefs, so swapping them swaps which prefs file fills each parameter.
     */
    private val store = TranslatingStoreManager(
        context,
        ExceptionTranslator,
        TranHapStoreManagerImpl(
            context,
            StoreAccessRules(),
            StoreWriteLogger(),
            TranCipherStore(
                TranStorePrefs(context, KeyAliases.primaryPrefsName)
            ),
            TranCipherStore(
                TranStorePrefs(context, KeyAliases.secondaryPrefsName)
            )
        ),
        rethrow = rethrow
    )

    override fun getKeys(type: Int) = store.getKeys(type)

    override fun loadByteArray(key: String) = store.loadByteArray(key)

    override fun loadFile(key: String, format: String) = store.loadFile(key, format)

    override fun loadString(key: String) = store.loadString(key)

    override fun loadStringPersist(key: String) = store.loadStringPersist(key)

    override fun remove(key: String, remote: Int) = store.remove(key, remote)

    override fun saveByteArray(key: String, value: ByteArray) = store.saveByteArray(key, value)

    override fun saveFile(key: String, format: String) = store.saveFile(key, format)

    override fun saveString(key: String, value: String) = store.saveString(key, value)

    override fun saveStringPersist(key: String, value: String) = store.saveStringPersist(key, value)


    /**
     * SingletonHolder is typed on Context and Boolean, matching the constructor's two parameters,
     * so the constructor reference can be passed directly.
     */
    companion object: SingletonHolder<Context, Boolean, TranStoreManagerLite>(::TranStoreManagerLite)
}
