/*
 * Asks the user for VPN permission from a short-lived activity and passes the answer to
 * AcceleratorManager. onCreate opens the system consent dialog with request code 100.
 * onActivityResult maps the outcome to setAccelerateEnabled and then closes the activity.
 */
package com.transsion.gameaccelerator.xunyou

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.transsion.gameaccelerator.AcceleratorManager

class VpnConnectActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val appContext = context.applicationContext
            val intent = Intent(appContext, VpnConnectActivity::class.java)
            // An application context, not an activity, starts this activity, so it needs a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 100 enables acceleration; a cancel turns it off.
        val allowed = resultCode == Activity.RESULT_OK && requestCode == 100
        AcceleratorManager.instance.setAccelerateEnabled(allowed)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = VpnService.prepare(this)
        // Null means consent is already granted, so no dialog opens and onActivityResult is not
        // reached from here.
        if (intent != null) {
            startActivityForResult(intent, 100)
        }
    }
}
