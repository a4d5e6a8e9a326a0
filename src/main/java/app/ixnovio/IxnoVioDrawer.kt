/*
 * Draws a light sweep over a ViewGroup: a rounded band slides horizontally and is filled with a
 * moving gradient that fades from transparent to centerColor and back. buildStripes unions one or
 * two bands at fixed offsets into maskPath, and each frame draw rebuilds the sweep band and clips
 * it to that mask. start runs a two-second animator that updates offset and the shader, then
 * invalidates the view. buildSwipePath, buildStripes and draw all reuse swipePath as scratch, so
 * call buildStripes before start; resetMask clears the mask.
 */
package app.ixnovio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.view.ViewGroup
import app.animation2.SoftOutInterpolator
import com.transsion.common.smartutils.util.SmartUtils
import com.transsion.gamespace.anim.backTagWidth
import com.transsion.gamespace.anim.centerColor
import com.transsion.gamespace.anim.gap
import com.transsion.gamespace.anim.lightHeight
import com.transsion.gamespace.anim.lightWidth
import com.transsion.gamespace.anim.radiusA
import com.transsion.gamespace.anim.radiusB
import com.transsion.gamespace.anim.radiusC
import com.transsion.gamespace.anim.startX
import com.transsion.gamespace.anim.startY

/**
 * 绘制滑动光效果
 */
class IxnoVioDrawer {
    private val paint = Paint()
    /**
     * Rebuilt by every buildSwipePath call, so buildStripes must union each shape into maskPath
     * before building the next one.
     */
    private val swipePath = Path()
    private val maskPath = Path()
    /**
     * Only the animator listener sets this. While it is false, draw paints nothing; while it is
     * true, start will not launch a second animator.
     */
    private var animating = false
    private var offset = 0f
    private val baseOffset = 20f

    fun resetMask() {
        maskPath.reset()
    }

    fun buildSwipePath(swipeOffset: Float, shouldApply: Boolean = true) {
        // SmartUtils.select picks lightWidth or backTagWidth from shouldApply; buildStripes passes
        // false only for the extra band at 3 * gap.
        val width = SmartUtils.select(shouldApply, lightWidth, backTagWidth)
        // The outline goes from the left arc to the top edge, then the top-right arc, right edge,
        // bottom-right arc, bottom edge and bottom-left arc, and close() joins it back to p0.
        swipePath.reset()
        // 起点圆弧
        val p0 = PointF(startX + swipeOffset - radiusA, startY + radiusB)
        swipePath.moveTo(p0.x, p0.y)
        val p1 = PointF(startX + swipeOffset + radiusC, startY)
        addCurve(p0, p1, true)
        // 顶部直线
        val p2 = PointF(startX + swipeOffset + width - radiusC, startY)
        swipePath.lineTo(p2.x, p2.y)
        // 右上圆弧
        val p3 = PointF(startX + swipeOffset + width - radiusA, startY + radiusB)
        addCurve(p2, p3, false)
        // 右侧直线
        val p4 = PointF(swipeOffset + width + radiusA, startY + lightHeight - radiusB)
        swipePath.lineTo(p4.x, p4.y)
        // 右下圆弧
        val p5  = PointF(swipeOffset + width - radiusC, startY + lightHeight)
        addCurve(p4, p5, true)
        // 底部直线
        val p6  = PointF(swipeOffset + radiusC, startY + lightHeight)
        swipePath.lineTo(p6.x, p6.y)
        // 左下圆弧
        val p7 = PointF(swipeOffset + radiusA, startY + lightHeight - radiusB)
        addCurve(p6, p7, false)
        swipePath.close()
    }

    fun buildStripes(numStripes: Int) {
        // 少于3条时才构建遮罩
        if (numStripes < 3) {
            // With numStripes 0 there is one band at 20; with 1, a band at 20 + gap; with 2, bands
            // at 20 + 2*gap and 20 + 3*gap. With 3 or more nothing is added, so after resetMask
            // the intersect in draw leaves an empty shape.
            val xOffset = baseOffset + (numStripes * gap)
            buildSwipePath(xOffset)
            maskPath.op(swipePath, Path.Op.UNION)
            if (numStripes == 2) {
                val xOffset = baseOffset + (3 * gap)
                buildSwipePath(xOffset, false)
                maskPath.op(swipePath, Path.Op.UNION)
            }
        }
    }

    fun addCurve(from: PointF, to: PointF, isHorizontal: Boolean) {
        // 控制点
        val ctrX = from.x + (to.x - from.x) * SmartUtils.select(isHorizontal,0.1F, 0.9F)
        val ctrY = from.y + (to.y - from.y) * SmartUtils.select(isHorizontal,0.9F, 0.1F)
        swipePath.quadTo(ctrX, ctrY, to.x, to.y)
    }

    fun draw(canvas: Canvas) {
        if (animating) {
            buildSwipePath(offset)
            // The band is rebuilt at the start of each draw, so changing it in place by
            // intersecting only affects this frame.
            swipePath.op(maskPath, Path.Op.INTERSECT)
            canvas.drawPath(swipePath, paint)
        }
    }

    fun start(viewGroup: ViewGroup) {
        val count = viewGroup.childCount
        // Runs only for 1 to 3 children, and only when no sweep is already running.
        if (!animating && count != 0 && count <= 3) {
            val anim = ValueAnimator.ofFloat(0F, 1F)
            anim.duration = 2000L
            anim.setInterpolator(SoftOutInterpolator())
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }
            })
            // This local startX hides the imported one, which is why the next line uses the full
            // name. At progress 0, offset is -lightWidth; at progress 1, it is measuredWidth -
            // anim startX.
            val startX = -lightWidth
            val endX = viewGroup.measuredWidth - com.transsion.gamespace.anim.startX + lightWidth
            anim.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                offset = startX + progress * endX
                // 更新画笔渐变
                paint.setShader(
                    LinearGradient(
                        offset, 0f, offset + lightWidth, 0f,
                        intArrayOf(Color.TRANSPARENT, centerColor, Color.TRANSPARENT),
                        null, Shader.TileMode.CLAMP
                    )
                )
                // The gradient spans offset to offset + lightWidth, so its bright middle moves
                // with the band, and CLAMP keeps areas outside it transparent.
                viewGroup.invalidate()
            }
            // onAnimationStart sets animating, so the draw calls that follow render the band.
            anim.start()
        }
    }

    companion object

}
