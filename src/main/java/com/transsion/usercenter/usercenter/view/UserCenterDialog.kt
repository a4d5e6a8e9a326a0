/*
 * Dialog window whose content is a frame layout; once inflated, it stores that layout as the
 * parent view and navigates to UserCenterView as the first page.
 */
package com.transsion.usercenter.usercenter.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.transsion.common.widget.base.BaseDialogWindowEx
import usercenter.R

class UserCenterDialog(context: Context) : BaseDialogWindowEx(context) {
    var parentLayout: FrameLayout? = null

    override fun getLayoutResID(): Int {
        return R.layout.dialog_user_center
    }

    override fun getWindowType(): Int {
        return 1000
    }

    override fun getParentView(): ViewGroup? {
        return parentLayout
    }

    override fun onInflated() {
        // Assigned first so that getParentView is non-null when navigateTo runs.
        parentLayout = findViewById(R.id.parent_layout)
        navigateTo(UserCenterView(context, this))
    }
}
