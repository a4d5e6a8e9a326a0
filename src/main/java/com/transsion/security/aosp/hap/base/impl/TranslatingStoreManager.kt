/*
 * Forwards every IStoreManager and ICryptoManager call to an untyped delegate. The delegate is
 * cast to the interface that owns the method. Each call has the same failure path: any Exception
 * goes through translator. With rethrow set, the translated exception is thrown. Otherwise it is
 * logged under tag, and the method returns a neutral value: null for object results, false for
 * verify, and nothing for Unit methods. Beyond the constructor settings there is no state, so
 * calls can come in any order.
 */
package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.util.Log

import translate.ExceptionTranslator

import hyperion.hap.ICryptoManager
import hyperion.hap.IStoreManager

// 委托给 delegate；异常经 translator 转换后，按 rethrow 抛出或仅记录日志
class TranslatingStoreManager(
    val context: Context,
    private val translator: ExceptionTranslator,
    private val delegate: Any,
    private val fallbackEnabled: Boolean = false,
    val rethrow: Boolean,
) : IStoreManager, ICryptoManager {

    private val tag = "HapInstr"

    /**
     * The cast sits inside the try block. A delegate that is not an ICryptoManager therefore fails
     * with ClassCastException, which takes the same translate-then-throw-or-log path as any
     * delegate error.
     */
    override fun generateKey(alias: String, keytype: Int) {
        try {
            (delegate as ICryptoManager).generateKey(alias, keytype)
        } catch (e: Exception) {
            val x = translator.translate(e)
            // When rethrow is false the failure is only logged, so callers of Unit methods like
            // this one get no sign that the operation did not happen.
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    /**
     * All eight arguments are passed to the delegate unchanged and in the same order. The trailing
     * tag parameter is key-import data, not the log tag.
     */
    override fun importKey(
        alias: String,
        keytype: Int,
        decryptKeyAlias: String,
        encryptedTmpKey: ByteArray,
        encryptedKey: ByteArray,
        iv: ByteArray,
        aad: ByteArray,
        tag: ByteArray,
    ) {
        try {
            (delegate as ICryptoManager).importKey(
                alias,
                keytype,
                decryptKeyAlias,
                encryptedTmpKey,
                encryptedKey,
                iv,
                aad,
                tag,
            )
        } catch (e: Exception) {
            val x = translator.translate(e)
            // The tag parameter shadows the log-tag property here, so this.tag is needed. A bare
            // tag would be the ByteArray parameter and would not fit Log.e's String tag.
            if (rethrow) throw x else Log.e(this.tag, x.toString())
        }
    }

    override fun removeKey(alias: String) {
        try {
            (delegate as ICryptoManager).removeKey(alias)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    /**
     * The delegate's result is returned as is and may itself be null. A logged failure also ends
     * at the final return null, so callers cannot tell the two cases apart.
     */
    override fun exportKey(alias: String?): ByteArray? {
        try {
            return (delegate as ICryptoManager).exportKey(alias)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun aliases(): MutableList<String?>? {
        try {
            return (delegate as ICryptoManager).aliases()
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun updateKey(alias: String, type: Int) {
        try {
            (delegate as ICryptoManager).updateKey(alias, type)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    override fun getImportKeyAAD(keytype: Int): ByteArray? {
        try {
            return (delegate as ICryptoManager).getImportKeyAAD(keytype)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun encrypt(alias: String?, data: ByteArray?): ByteArray? {
        try {
            return (delegate as ICryptoManager).encrypt(alias, data)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun decrypt(alias: String?, data: ByteArray?): ByteArray? {
        try {
            return (delegate as ICryptoManager).decrypt(alias, data)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun sign(alias: String?, data: ByteArray?): ByteArray? {
        try {
            return (delegate as ICryptoManager).sign(alias, data)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun verify(
        alias: String?,
        data: ByteArray?,
        signature: ByteArray?,
    ): Boolean {
        // A logged failure falls through to return false, which looks the same to callers as a
        // signature that did not verify.
        try {
            return (delegate as ICryptoManager).verify(alias, data, signature)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return false
    }

    /**
     * From here on, methods cast delegate to IStoreManager instead of ICryptoManager. Every method
     * works only if one delegate object implements both interfaces.
     */
    override fun getKeys(type: Int): List<String?>? {
        try {
            return (delegate as IStoreManager).getKeys(type)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun remove(name: String, n: Int) {
        try {
            (delegate as IStoreManager).remove(name, n)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    override fun loadByteArray(name: String): ByteArray? {
        try {
            return (delegate as IStoreManager).loadByteArray(name)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun saveByteArray(name: String, value: ByteArray) {
        try {
            (delegate as IStoreManager).saveByteArray(name, value)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    /**
     * As with the other load methods, null means either the delegate returned null or a failure
     * was logged with rethrow false.
     */
    override fun loadString(name: String): String? {
        try {
            return (delegate as IStoreManager).loadString(name)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun saveString(name: String, value: String) {
        try {
            (delegate as IStoreManager).saveString(name, value)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    override fun loadStringPersist(name: String): String? {
        try {
            return (delegate as IStoreManager).loadStringPersist(name)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
        return null
    }

    override fun saveStringPersist(name: String, value: String) {
        try {
            (delegate as IStoreManager).saveStringPersist(name, value)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    override fun saveFile(name: String, fromPath: String) {
        try {
            (delegate as IStoreManager).saveFile(name, fromPath)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }

    override fun loadFile(name: String, toPath: String) {
        try {
            (delegate as IStoreManager).loadFile(name, toPath)
        } catch (e: Exception) {
            val x = translator.translate(e)
            if (rethrow) throw x else Log.e(tag, x.toString())
        }
    }
}
