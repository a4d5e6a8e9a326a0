/*
 * Wraps AreaChecker initialisation and relays its outcome to registered callbacks through one
 * shared instance. init hands AreaChecker both server URLs, with this object as listener. The
 * success or failure notice is posted to the main looper, where initialized is set and each
 * registered callback gets the result. A callback added after that dispatch is never called, so
 * callers check isInitialized first.
 */
package com.transsion.common.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import gslb.AreaChecker
import com.transsion.common.smartutils.util.LogUtil

class GslbHelper : gslb.AreaChecker.InitListener {
    private val initCallbacks: ArrayList<InitCallback> by lazy {
        ArrayList()
    }
    val isInitialized: Boolean
        get() = initialized
    /**
     * Becomes true on failure as well as success, so it marks completion, not a working result.
     */
    var initialized = false
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun notifyInitFail() {
        initialized = true
        for (c in initCallbacks)
            c.onInitResult(false)
    }

    fun notifyInitSuccess() {
        initialized = true
        for (c in initCallbacks)
            c.onInitResult(true)
    }

    override fun onInitSuccess(initRet: MutableMap<Any?, Any?>?) {
        LogUtil.d(TAG, "onInitSuccess")
        handler.post {
            notifyInitSuccess()
        }
    }

    override fun onInitFail() {
        LogUtil.d(TAG, "onInitFail")
        handler.post {
            notifyInitFail()
        }
    }

    fun addInitCallback(initCallback: InitCallback) {
        initCallbacks.add(initCallback)
    }
    fun init(context: Context) {
        AreaChecker.init(context, ServerConfig.getUrls() , this)
    }

    fun removeInitCallback(initCallback: InitCallback) {
        if (initCallbacks.contains(initCallback)) {
            initCallbacks.remove(initCallback)
        }
    }


    interface InitCallback {
        fun onInitResult(success: Boolean)
    }

    companion object {
        private val TAG = "GslbHelper"
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GslbHelper() }
        @JvmStatic
        fun getInstance(): GslbHelper {
            return instanceLazy.value
        }

    }
}
