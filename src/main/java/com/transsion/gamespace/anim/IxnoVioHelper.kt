/*
 * Provides the colors and dimensions used by the ixno animation as top-level values, each read
 * from the application's resources on first access and cached from then on.
 */
package com.transsion.gamespace.anim

import android.app.Application
import app.resources.AppBaseSingleton
import com.transsion.gamespace.R

/**
 * The application is taken from AppBaseSingleton when these top-level values are first
 * initialized, so that singleton must already hold its application before any value here is read.
 */
private val app: Application = AppBaseSingleton.instance.application

val centerColor by lazy { app.getColor(R.color.ixno_centerColor) }

val startX by lazy { app.resources.getDimension(R.dimen.ixno_startX) }

val startY by lazy { app.resources.getDimension(R.dimen.ixno_startY) }

val lightWidth by lazy { app.resources.getDimension(R.dimen.ixno_lightWidth) }

val lightHeight by lazy { app.resources.getDimension(R.dimen.ixno_lightHeight) }

val backTagWidth by lazy { app.resources.getDimension(R.dimen.ixno_backTagWidth) }

val gap by lazy { app.resources.getDimension(R.dimen.ixno_gap) }

val radiusA by lazy { app.resources.getDimension(R.dimen.ixno_radiusA) }

val radiusB by lazy { app.resources.getDimension(R.dimen.ixno_radiusB) }

val radiusC by lazy { app.resources.getDimension(R.dimen.ixno_radiusC) }
