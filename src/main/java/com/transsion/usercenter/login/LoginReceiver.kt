/*
 * Receives a login token by broadcast and hands it to UserLoginHelper.updateToken. register must
 * be called with a context before anything arrives. It listens only for ACTION_LOGIN_TOKEN and
 * reads the token from the KEY_LOGIN_TOKEN extra.
 */
package com.transsion.usercenter.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.transsion.common.smartutils.util.LogUtil

/**
 * 登录 token 广播接收
 *
 */
class LoginReceiver : BroadcastReceiver() {

    init {
        LogUtil.info("LoginReceiver init")
    }

    fun register(context: Context?) {
        if (context == null) {
            return
        }
        LogUtil.info("LoginReceiver register")
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ACTION_LOGIN_TOKEN)
            // On Android 13 and later the receiver is flagged not exported. Older versions instead
            // require senders to hold a permission named by the package name plus
            // ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(this, intentFilter, context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val loginToken = intent?.getStringExtra(KEY_LOGIN_TOKEN)
        LogUtil.info("LoginReceiver onReceive")
        // A null intent, a missing extra or an empty string is ignored, so this path never clears
        // the stored token.
        if (!TextUtils.isEmpty(loginToken)) {
            UserLoginHelper.get().updateToken(loginToken!!)
        }
    }

    companion object {
        const val ACTION_LOGIN_TOKEN = "actionLoginToken"
        const val KEY_LOGIN_TOKEN = "keyLoginToken"
    }
}
