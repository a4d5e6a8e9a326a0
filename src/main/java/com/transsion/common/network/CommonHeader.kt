/*
 * Builds the User-Agent and Referer headers from string resources, the environment name and an
 * advertising id. The id is cached in adInfo: initAdInfo can fetch it ahead of time on an IO
 * coroutine, and buildHeaders fetches it on the calling thread while it is still null.
 */
package com.transsion.common.network

import com.transsion.common.smartutils.util.AdInfoUtil
import com.transsion.common.smartutils.util.AppUtil
import com.transsion.common.smartutils.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import res.R

object CommonHeader {
    private var adInfo: AdInfoUtil.AdInfo? = null
    var  refererValue: String = ""
    fun buildHeaders():Map<String,String>{
        val headers = HashMap<String, String>()
        if (adInfo == null) {
            adInfo = AdInfoUtil.getAdInfo(AppUtil.getContext())
        }
        headers["User-Agent"] = AppUtil.getContext()
            .getString(R.string.userAgentFormat, getEnvName())
        headers["Referer"] = AppUtil.getContext()
            .getString(
                R.string.refererFormat,
                adInfo?.getAdId() ?: "",
                refererValue
            )
        return headers
    }

    fun getEnvName(): String {
        // Gives "test" in the TEST environment, otherwise the device region, and throws if that
        // region is null.
        return if (ServerConfig.env == NetEnv.TEST) "test" else DeviceUtil.getInstance().region!!
    }
    fun initAdInfo(){
        //获取adInfo
        GlobalScope.launch(Dispatchers.IO) {
            adInfo = AdInfoUtil.getAdInfo(AppUtil.getContext())
        }
    }
}
