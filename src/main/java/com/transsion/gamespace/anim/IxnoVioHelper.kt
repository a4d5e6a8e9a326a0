package com.transsion.gamespace.anim

import android.app.Application
import app.resources.AppBaseSingleton
import app.resources.ColorIds
import app.resources.DimenIds

/**
 * Read once when the file's top-level properties are first touched, so the singleton must already
 * hold its application by then.
 */
private val app: Application = AppBaseSingleton.instance.application

/**
 * Lazy so resources are only resolved on first use; each value is then cached for the process
 * lifetime and ignores later configuration changes.
 */
private val centerColor by lazy { app.getColor(ColorIds.centerColor) }

private val startX by lazy { app.resources.getDimension(DimenIds.startX) }

private val startY by lazy { app.resources.getDimension(DimenIds.startY) }

private val lightWidth by lazy { app.resources.getDimension(DimenIds.lightWidth) }

private val lightHeight by lazy { app.resources.getDimension(DimenIds.lightHeight) }

private val backTagWidth by lazy { app.resources.getDimension(DimenIds.backTagWidth) }

private val gap by lazy { app.resources.getDimension(DimenIds.gap) }

private val radiusA by lazy { app.resources.getDimension(DimenIds.radiusA) }

private val radiusB by lazy { app.resources.getDimension(DimenIds.radiusB) }

private val radiusC by lazy { app.resources.getDimension(DimenIds.radiusC) }
