/*
 * Shows a dialog with a game's delay figures and two buttons, cancel and accelerate. Callers pass
 * data through setInfo before inflation, because onInflated reads info only once when it fills the
 * description. Both buttons close the dialog, and accelerate first calls accListener.
 */
package com.transsion.gameaccelerator.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.transsion.common.smartutils.util.RouterUtils
import com.transsion.common.widget.base.BaseDialogWindow
import com.transsion.gameaccelerator.R.id as IdRes
import com.transsion.gameaccelerator.R.layout as LayoutRes
import com.transsion.gameaccelerator.R.string as StringRes
import com.transsion.gameaccelerator.db.GameDelayInfo
import com.transsion.gamespace_api.IGameDataService

class DelayInfoDialog(context: Context, val accListener: View.OnClickListener) :
    BaseDialogWindow(context) {
    @JvmField
    var info: GameDelayInfo? = null

    override fun getLayoutResID(): Int = LayoutRes.dialog_delay_info

    override fun getWindowType(): Int {
        return 2
    }

    override fun onInflated() {
        // A local copy lets the compiler smart-cast the mutable property to non-null. If info is
        // null, the description keeps its layout text.
        val info: GameDelayInfo? = info
        if (info != null) {
            val descTip = findViewById<TextView>(IdRes.tv_delay_desc)!!
            val gameDataService = RouterUtils.getService(
                "/gamemode/gamedataservice",
                IGameDataService::class.java
            ) as IGameDataService?
            // The description is only filled in when the game data service is available
            if (gameDataService != null) {
                // Fills the format arguments in order: data directory, delayTimes, maxDelayTime,
                // then the fixed 50 and 100.
                descTip.text = context.getString(
                    StringRes.delay_info_desc,
                    gameDataService.getGameDataDirFor(context),
                    info.delayTimes,
                    info.maxDelayTime,
                    50,
                    100,
                )
            }
        }

        // The buttons are wired even when info is null.
        findViewById<Button>(IdRes.btn_cancel)!!.setOnClickListener {
            onCancelClick(it)
        }
        findViewById<Button>(IdRes.btn_accelerate)!!.setOnClickListener {
            onAcceleratorClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onAcceleratorClick(view: View) {
        // The listener runs before dismiss, so it still sees the dialog open.
        accListener.onClick(view)
        dismiss()
    }

    fun setInfo(info: GameDelayInfo): DelayInfoDialog {
        this.info = info
        return this
    }
}
