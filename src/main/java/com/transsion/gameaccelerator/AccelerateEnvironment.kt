/*
 * Supplies the accelerator module's shared environment: device and region facts, the signed-in
 * user's id and token from the user-center service found through ARouter, the app context, and the
 * accelerator implementation to use.
 */
package com.transsion.gameaccelerator

import android.content.Context
import android.os.Build

import com.alibaba.android.arouter.launcher.ARouter
import com.subao.common.intf.UserInfo
import com.transsion.common.base.BaseAppComponent
import com.transsion.common.smartutils.util.NetworkUtils
import com.transsion.gameaccelerator.xunyou.XunYouAccelerator
import com.transsion.usercenter_api.IUserCenterService
import ipc.tunnel.IPCTunnelManager

object AccelerateEnvironment: BaseAppComponent() {

    /**
     * Read through an IPC tunnel on each access, so it reflects the current value of the system
     * property.
     */
    val oobeCountry:String get() = IPCTunnelManager.getInstance().systemPropertiesTunnel.get("persist.sys.oobe_country")
    val model:String get() = Build.MODEL
    val deviceId:String get() = NetworkUtils.getDeviceId()

    /**
     * Each call builds a new XunYouAccelerator.
     */
    fun createAccelerator():AccelerateController{
        return XunYouAccelerator()
    }
    fun getUserCenterService(): IUserCenterService {
        return (ARouter.getInstance().navigation(IUserCenterService::class.java) as IUserCenterService)
    }
    fun getContext():Context{
        return context
    }

    fun getUserId():String{
        return getUserCenterService().getUserId()
    }

    fun getUserInfo():UserInfo{
        // Only the token is filled; the first and third UserInfo arguments are left empty.
        return UserInfo("", getUserCenterService().getToken(), "")
    }

    fun getRegionCode(isIndia:Boolean): String {
        return if (isIndia) "in" else "sg"
    }
    fun getDefaultCountry(): String {
        return "singapore"
    }

    fun getAppName(): String {
        return context.getString(R.string.app_name)
    }
}
