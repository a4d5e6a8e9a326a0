package com.transsion.usercenter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.transsion.usercenter.datasyn.DataSyncManager
import com.transsion.usercenter.datasyn.SyncToggleHelper
import com.transsion.usercenter.login.UserLoginHelper
import com.transsion.usercenter.usercenter.view.UserCenterDialog
import com.transsion.usercenter_api.IUserCenterService
import accelerate.AccelerateEnv
import accelerate.AccelerateService
import accelerate.LoginInterceptor

/**
 * describe: 用户中心服务
 */
@Route(path = "/usercenter/UserCenterService")
class UserCenterService:IUserCenterService{
    /**
     * Holds at most one dialog. It is cleared whenever this service dismisses it, so a non-null
     * value means a dialog was created here and not yet dismissed by it.
     */
    private var userCenterDialog: UserCenterDialog ?= null
    /**
     * No setup is done here; every query below reads the UserLoginHelper, DataSyncManager or
     * SyncToggleHelper singletons on each call.
     */
    override fun init(context: Context?) {}

    override fun login(context: Context, callBack: AccelerateEnv) {
        UserLoginHelper.getInstance().login(context,callBack)
    }

    override fun showUserCenterDialog(context: Context) {
        // 先关闭已有的弹窗再重新创建
        userCenterDialog?.let {
            it.dismiss()
            userCenterDialog = null
        }
        // A new dialog is always built from the context passed in, even when an earlier one
        // existed, so it never outlives the caller's context.
        userCenterDialog = UserCenterDialog(context)
        userCenterDialog?.show()
    }

    /**
     * Returns true only when a held dialog reports isShown. A held but hidden dialog is kept, not
     * cleared, and false is returned.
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
        return UserLoginHelper.getInstance().isLoggedIn
    }

    override fun isVip(): Boolean {
        return UserLoginHelper.getInstance().hasAvatar()
    }

    override fun isVerified(): Boolean {
        return UserLoginHelper.getInstance().hasPalmSession()
    }

    /**
     * pageStatus is forwarded unchanged, with no range check here.
     */
    override fun setPageStatus(pageStatus: Int) {
        SyncToggleHelper.setGameAccelerateMode(pageStatus)
    }

    override fun getUserId(): String {
        return UserLoginHelper.getInstance().userId
    }

    override fun getUserName(): String {
        return UserLoginHelper.getInstance().nickName
    }

    override fun getAvatarUrl(): String {
        return UserLoginHelper.getInstance().avatarUrl
    }

    override fun getToken(): String {
        return UserLoginHelper.getInstance().token
    }

    override fun addLoginInterceptor(loginInterceptor: LoginInterceptor) {
        UserLoginHelper.getInstance().addLoginInterceptor(loginInterceptor)
    }

    override fun syncData(key: String, value: String) {
        DataSyncManager.getInstance().syncData(key,value)
    }

    /**
     * The callback is handed to getSyncData as given; this service keeps no reference to it.
     */
    override fun registerDataSyncCallback(callback: AccelerateService) {
        DataSyncManager.getInstance().getSyncData(callback)
    }

    override fun saveUserId(context: Context, value: String) {
        SyncToggleHelper.applyIntOne(context,value)
    }

    override fun saveUserName(context: Context, value: String) {
        SyncToggleHelper.queryIntSetting(context, value)
    }

    override fun saveUserInfo(context: Context, value: String) {
        SyncToggleHelper.applyFlagOne(context, value)
    }

    override fun saveUserAvatar(context: Context, value: String) {
        SyncToggleHelper.applyFlagFour(context, value)
    }

    override fun saveUserEmail(context: Context, value: String) {
        SyncToggleHelper.applyFlagThree(context, value)
    }

    override fun saveAvatarUrl(context: Context, value: String) {
        SyncToggleHelper.applyIntThree(context, value)
    }

    override fun saveUserToken(context: Context, value: String) {
        SyncToggleHelper.applyIntTwo(context,value)
    }

    override fun saveUserSession(context: Context, value: String) {
        SyncToggleHelper.applyFlagFive(context,value)
    }

    override fun saveLocalState(context: Context, value: String) {
        SyncToggleHelper._languageSetting(context, value)
    }

}
