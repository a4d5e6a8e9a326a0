/*
 * A navigation page that shows the logged-in user's nickname or a login button. The view is
 * refreshed from UserLoginHelper at creation, on every resume and after each login attempt, and
 * the order-history entry pushes a new page.
 */
package com.transsion.usercenter.usercenter.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.transsion.common.widget.base.BaseDialogWindowEx
import com.transsion.common.widget.base.NavigationFrameLayout
import com.transsion.usercenter.login.UserLoginHelper
import app.callback.LoginCallback
import usercenter.R

/**
 * First page of the user-center window: who is logged in (or a login button) and the way to the
 * order history.
 */
class UserCenterView(context: Context, navigationParent: BaseDialogWindowEx) :
    NavigationFrameLayout(context, navigationParent), View.OnClickListener {

    /**
     * The !! makes construction fail at once if the inflated layout lacks these ids.
     */
    private val nameView: TextView = findViewById(R.id.user_name)!!
    private val loginView: TextView = findViewById(R.id.login)!!

    init {
        loginView.setOnClickListener(this)
        findViewById<View>(R.id.order_history)!!.setOnClickListener(this)
        showUser()
    }

    override fun getLayoutResID(): Int {
        return R.layout.view_user_center
    }

    private fun showUser() {
        val helper = UserLoginHelper.get()
        // When logged out, the name falls back to the not-logged-in string and the login button is
        // shown again.
        if (helper.isLoggedIn()) {
            nameView.text = helper.nickName
            loginView.visibility = View.GONE
        } else {
            nameView.setText(R.string.account_not_logged_in)
            loginView.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Success and failure both redraw, so the page matches whatever state the login left.
            R.id.login -> UserLoginHelper.get().login(context, object : LoginCallback {
                override fun onSuccess() = showUser()

                override fun onFailure(code: Int) = showUser()
            })

            // Each tap builds a new OrderHistoryView that shares this page's navigation parent.
            R.id.order_history -> navigateTo(OrderHistoryView(context, navigationParent))
        }
    }
}
