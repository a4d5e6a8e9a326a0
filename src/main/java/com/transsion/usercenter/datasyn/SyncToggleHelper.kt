package com.transsion.usercenter.datasyn

import android.content.Context
import android.text.TextUtils
import smartpanel.SmartPanelState

/**
 * 将同步得到的配置值写入 [SmartPanelState]。
 */
object SyncToggleHelper {
    /**
     * Only the exact string "1" counts as enabled; anything else, including "", is off.
     */
    fun isEnabledValue(value: String) = TextUtils.equals("1", value)

    fun setGameAccelerateMode(mode: Int) {
        // The mode is sent as its decimal string under a fixed key.
        DataSyncManager.instance.syncData("game_mode_game_accelerate", mode.toString())
    }

    fun applyFlagOne(context: Context, values: String) {
        SmartPanelState.setFlagOne(context, isEnabledValue(values))
    }

    fun applyIntOne(context: Context, values: String) {
        // A non-numeric value makes toInt throw; runCatching drops it and leaves the setting
        // unchanged.
        runCatching {
            SmartPanelState.setIntOne(context, values.toInt())
        }
    }

    fun applyFlagTwo(context: Context, values: String) {
        SmartPanelState.setFlagTwo(context, isEnabledValue(values))
    }

    fun applyIntTwo(context: Context, values: String) {
        runCatching {
            SmartPanelState.setIntTwo(context, values.toInt())
        }
    }

    fun applyFlagThree(context: Context, values: String) {
        SmartPanelState.setFlagThree(context, isEnabledValue(values))
    }

    fun applyFlagFour(context: Context, values: String) {
        SmartPanelState.setFlagFour(context, isEnabledValue(values))
    }

    fun applyIntThree(context: Context, values: String) {
        runCatching {
            SmartPanelState.setIntThree(context, values.toInt())
        }
    }

    fun applyFlagFive(context: Context, values: String) {
        SmartPanelState.setFlagFive(context, isEnabledValue(values))
    }

    fun queryIntSetting(context: Context, values: String) {
        runCatching {
            SmartPanelState.updateIntSetting(context, values.toInt())
        }
    }
}
