/*
 * Gives pages of a BaseDialogWindowEx plain names for the two navigation moves inherited from
 * NavigationFrameLayout.
 */
package com.transsion.common.widget.base

import android.content.Context

/**
 * A page shown inside a BaseDialogWindowEx: goBack steps back one page, closeWindow closes the
 * whole window.
 */
abstract class BaseDialogPage(
    context: Context,
    navigationParent: BaseDialogWindowEx,
) : NavigationFrameLayout(context, navigationParent) {

    fun goBack() {
        navigateBack()
    }

    fun closeWindow() {
        navigateToRoot()
    }
}
