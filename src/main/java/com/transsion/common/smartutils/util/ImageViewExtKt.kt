/*
 * Glide helpers that load drawables with rounded corners, load resources as RGB_565, or set a
 * drawable directly.
 */
package com.transsion.common.smartutils.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.R

/**
 * Read once, when this file's class is first loaded, so later resource changes do not update it.
 */
private val DEFAULT_CORNER_RADIUS_PX =
    AppUtil.getApp().getPixelSize(R.dimen.common_corner_radius)

/**
 * 加载图片的扩展方法（通用）
 * @param drawable 图标资源
 * @param radius 圆角半径，默认使用 DEFAULT_CORNER_RADIUS_PX
 */
fun ImageView.loadRounded(
    drawable: Drawable,
    radius: Int = DEFAULT_CORNER_RADIUS_PX
) {
    // 构建请求
    var request: RequestBuilder<Drawable> = Glide.with(context)
        .load(drawable)
    // 设置圆角（如果半径大于0）
    if (radius > 0) {
        // A radius of zero or less loads the drawable with no corner transform.
        request = request.transform(RoundedCorners(radius))
    }

    // 加载到当前 ImageView
    request.into(this)
}

fun ImageView.loadResource(resourceId: Int) {
    Glide.with(context)
        .load(resourceId)
        .format(DecodeFormat.PREFER_RGB_565)
        .into(this)
}

fun ImageView.setImage(drawable: Drawable?) {
    setImageDrawable(drawable)
}
