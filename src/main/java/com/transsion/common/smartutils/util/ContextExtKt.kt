/*
 * Context helpers that read a pixel dimension and start activities, catching launch failures
 * instead of crashing.
 */
package com.transsion.common.smartutils.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import common.R

fun Context.getPixelSize(resourceId: Int) = resources.getDimensionPixelSize(resourceId)

/**
 * 安全启动 activity，不抛出异常
 */
fun Context.safeStartActivity(intent: Intent?) {
    // A null intent is a no-op; any exception from startActivity is logged with the intent and
    // swallowed.
    intent ?: return
    try {
        startActivity(intent)
    } catch (e: Exception) {
        LogUtil.error("safeStartActivity", intent.toString())
        e.printStackTrace()
    }
}

fun Context.openUri(linkUri: String?) {
    if (linkUri.isNullOrEmpty()) {
        return
    }
    val uri: Uri? = linkUri?.let {
        Uri.parse(it)
    }
    if (uri != null) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK allows starting from a non-activity context; on failure a toast is shown
            // instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show(R.string.common_convention_fault)
        }
    }
}
