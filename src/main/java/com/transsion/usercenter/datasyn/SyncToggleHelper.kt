/*
 * Applies synced config strings to SmartPanelState settings and pushes the game accelerate mode
 * through DataSyncManager. Flag values count as on only when they are exactly "1". Numeric values
 * are parsed with toInt. A value that does not parse throws inside runCatching, so the setter is
 * never called and the setting stays as it was.
 */
package com.transsion.usercenter.datasyn

import android.content.Context
import android.text.TextUtils
import smartpanel.SmartPanelState

/**
 * 将同步得到的配置值写入 [SmartPanelState]。
 */
object SyncToggleHelper {
    /**
     * Only the exact string "1" is on, so "true", "01" or an empty string all give false.
     */
    fun isEnabledValue(value: String) = TextUtils.equals("1", value)

    fun setGameAccelerateMode(mode: Int) {
        // The mode is sent as its decimal string, so 2 becomes "2".
        DataSyncManager.instance.syncData("game_mode_game_accelerate", mode.toString())
    }

    fun applyHealth(context: Context, values: String) {
        SmartPanelState.setHealth(context, isEnabledValue(values))
    }

    fun applyChangerType(context: Context, values: String) {
        // For example, "3" sets 3, while "" or "3.0" throws NumberFormatException, which is
        // swallowed. runCatching also hides any exception thrown by the setter itself.
        runCatching {
            SmartPanelState.setChangerType(context, values.toInt())
        }
    }

    fun applyRefuseCall(context: Context, values: String) {
        SmartPanelState.setRefuseCall(context, isEnabledValue(values))
    }

    fun applyPictureOptimization(context: Context, values: String) {
        runCatching {
            SmartPanelState.setPictureOptimization(context, values.toInt())
        }
    }

    fun applyNotInterrupt(context: Context, values: String) {
        SmartPanelState.setNotInterrupt(context, isEnabledValue(values))
    }

    fun applyVibration4d(context: Context, values: String) {
        SmartPanelState.setVibration4d(context, isEnabledValue(values))
    }

    fun applyPace(context: Context, values: String) {
        runCatching {
            SmartPanelState.setPace(context, values.toInt())
        }
    }

    fun applyResurrectionStatus(context: Context, values: String) {
        SmartPanelState.setResurrection(context, isEnabledValue(values))
    }

    fun applyPqeMode(context: Context, values: String) {
        runCatching {
            SmartPanelState.setPqeMode(context, values.toInt())
        }
    }
}
