/*
 * Bound Android service whose binder implements the AccelerateService AIDL stub: onCreate builds
 * the binder once, and onBind hands out that same instance. Each binder call looks up a module
 * service by its ARouter path and forwards to it with the service's context, so the user and
 * accelerator logic live in those modules.
 */
package com.transsion.ipctunnel.service.impl

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.transsion.gameaccelerator_api.IGameAcceleratorService
import com.transsion.usercenter_api.IUserCenterService
import aidl.AccelerateService

class GameSpaceApiService : Service() {

    private lateinit var gameSpaceApiBinderService: GameSpaceApiBinderService

    fun getBinderService() = gameSpaceApiBinderService
    fun setBinderService(service: GameSpaceApiBinderService) {
        gameSpaceApiBinderService = service
    }

    /**
     * Returns the instance made in onCreate, which Android runs before onBind, so the lateinit
     * field is set.
     */
    override fun onBind(intent: Intent?): IBinder {
        return getBinderService()
    }

    override fun onCreate() {
        super.onCreate()
        setBinderService(GameSpaceApiBinderService(this))
    }

    class GameSpaceApiBinderService(
        private var context: Context
    ) : AccelerateService.Stub() {

        override fun saveUser(userId: String?, token: String?) {
            // A null or empty id or token is dropped before any call, which is why the !! below
            // cannot throw.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                return
            }
            (ARouter.getInstance().build("/usercenter/UserCenterService")
                .navigation() as IUserCenterService)
                .saveUser(userId!!, token!!)
        }

        override fun isAccelerating(): Boolean {
            // The as? cast with a false default means an unresolved accelerator service reads as
            // not accelerating.
            return (ARouter.getInstance().build("/gameaccelerator/GameAccelerateService")
                .navigation() as? IGameAcceleratorService)
                ?.isAccelerating(context) ?: false
        }

        override fun getAccelerateInfo(): String {
            return (ARouter.getInstance().build("/gameaccelerator/GameAccelerateService")
                .navigation() as IGameAcceleratorService)
                .getAccelerateInfo(context)
        }

        override fun stopAccelerate() {
            (ARouter.getInstance().build("/gameaccelerator/GameAccelerateService")
                .navigation() as IGameAcceleratorService)
                .stopAccelerate(context)
        }

    }

}
