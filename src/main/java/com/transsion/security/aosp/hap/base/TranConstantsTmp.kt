/*
 * Shared keystore and charset constants; getStorePath maps a file name into a datastore folder
 * under the app's files directory, so "keys.bks" gives filesDir/datastore/keys.bks.
 */
package com.transsion.security.aosp.hap.base

import android.content.Context
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object TranConstantsTmp {

    private val keyStoreType = "AndroidKeyStore"
    val storeType = "BKS"
    val getStorePath: (Context, String) -> String = { context, fileName ->
        "${context.applicationContext.filesDir.path}/datastore/$fileName"
    }
    val providerName = "AndroidOpenSSL"

    /**
     * This is mutable and process-wide, so a change affects every reader.
     */
    var defaultCharset: Charset = StandardCharsets.UTF_8
    private var latin1Charset: Charset = StandardCharsets.ISO_8859_1

    fun getLatin1Charset() = latin1Charset
    fun getKeyStoreType() = keyStoreType

}
