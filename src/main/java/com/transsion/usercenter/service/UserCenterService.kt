/*
 * Implements IUserCenterService as an ARouter-routed service that other modules reach by its path.
 * Login state, user fields and interceptors go through the UserLoginHelper singleton. Config sync
 * goes through DataSyncManager, and per-feature toggles go to SyncToggleHelper. The only state
 * kept here is the user-center dialog this instance last opened.
 */
package com.transsion.usercenter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.transsion.usercenter.datasyn.DataSyncManager
import com.transsion.usercenter.datasyn.SyncToggleHelper
import com.transsion.usercenter.login.UserLoginHelper
import com.transsion.usercenter.usercenter.view.UserCenterDialog
import com.transsion.usercenter_api.IUserCenterService
import app.callback.LoginCallback
import com.transsion.usercenter_api.UserConfigCallback
import com.transsion.usercenter_api.LoginInterceptor

/**
 * describe: 用户中心服务
 */
@Route(path = "/usercenter/UserCenterService")
class UserCenterService:IUserCenterService{
    /**
     * Set by showUserCenterDialog and cleared only when this class dismisses it, so a non-null
     * value does not prove the dialog is still on screen.
     */
    private var userCenterDialog: UserCenterDialog ?= null
    override fun init(context: Context?) {}

    override fun login(context: Context, callBack: LoginCallback) {
        UserLoginHelper.get().login(context,callBack)
    }

    override fun showUserCenterDialog(context: Context) {
        // 先关闭已有的弹窗再重新创建
        userCenterDialog?.let {
            it.dismiss()
            userCenterDialog = null
        }
        // Replacing the field means dismissUserCenterDialog always acts on the most recently
        // created dialog.
        userCenterDialog = UserCenterDialog(context)
        userCenterDialog?.show()
    }

    /**
     * Returns true only when a held dialog is currently shown and gets dismissed here; a held but
     * hidden dialog keeps its reference and yields false.
     */
    override fun dismissUserCenterDialog(context: Context): Boolean {
        userCenterDialog?.let {
            if (it.isShown){
                it.dismiss()
                userCenterDialog = null
                return true
            }
        }
        return false
    }

    override fun isLoggedIn(): Boolean {
        return UserLoginHelper.get().isLoggedIn()
    }

    override fun isLogining(): Boolean {
        return UserLoginHelper.get().isLogining
    }

    /**
     * Forwards both values unchanged to UserLoginHelper, the same helper that getUserId and
     * getToken read from.
     */
    override fun saveUser(userId: String, token: String) {
        UserLoginHelper.get().saveUser(userId, token)
    }

    override fun isVip(): Boolean {
        return UserLoginHelper.get().hasAvatar
    }

    override fun isVerified(): Boolean {
        return UserLoginHelper.get().hasPalmSession
    }

    /**
     * The page status integer is passed unchanged as SyncToggleHelper's game acceleration mode.
     */
    override fun setAccelerateStatus(pageStatus: Int) {
        SyncToggleHelper.setGameAccelerateMode(pageStatus)
    }

    override fun getUserId(): String {
        return UserLoginHelper.get().userId
    }

    override fun getUserName(): String {
        return UserLoginHelper.get().nickName
    }

    override fun getAvatarUrl(): String {
        return UserLoginHelper.get().avatarUrl
    }

    override fun getToken(): String {
        return UserLoginHelper.get().token
    }

    override fun setLoginInterceptor(loginInterceptor: LoginInterceptor) {
        UserLoginHelper.get().addLoginInterceptor(loginInterceptor)
    }

    /**
     * One key/value pair per call goes through the shared DataSyncManager instance, which
     * queryUserConfig also uses.
     */
    override fun syncData(key: String, value: String) {
        DataSyncManager.instance.syncData(key,value)
    }

    override fun queryUserConfig(callback: UserConfigCallback) {
        DataSyncManager.instance.getSyncData(callback)
    }

    /**
     * Each setter below hands the caller's context and raw string to the matching SyncToggleHelper
     * apply method, with no parsing here.
     */
    override fun setChangerType(context: Context, value: String) {
        SyncToggleHelper.applyChangerType(context,value)
    }

    override fun setPqeMode(context: Context, value: String) {
        SyncToggleHelper.applyPqeMode(context, value)
    }

    override fun setHealth(context: Context, value: String) {
        SyncToggleHelper.applyHealth(context, value)
    }

    override fun setVibration4d(context: Context, value: String) {
        SyncToggleHelper.applyVibration4d(context, value)
    }

    override fun setNotInterrupt(context: Context, value: String) {
        SyncToggleHelper.applyNotInterrupt(context, value)
    }

    override fun setPace(context: Context, value: String) {
        SyncToggleHelper.applyPace(context, value)
    }

    override fun setPictureOptimization(context: Context, value: String) {
        SyncToggleHelper.applyPictureOptimization(context,value)
    }

    override fun setResurrectionStatus(context: Context, value: String) {
        SyncToggleHelper.applyResurrectionStatus(context,value)
    }

    override fun setRefuseCall(context: Context, value: String) {
        SyncToggleHelper.applyRefuseCall(context, value)
    }

}
