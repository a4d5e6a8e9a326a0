package com.transsion.common.base

import android.app.Application

abstract class BaseAppComponent {

    lateinit var context: Application

    /** The same application as context; callers read it under this name. */
    val application: Application get() = context

    open var enabled: Boolean = false

    /**
     * Must run before context is read, because the lateinit property throws until it is set.
     */
    open fun init(context: Application) {
        this.context = context
    }
}
