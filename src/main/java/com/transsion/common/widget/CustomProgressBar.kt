/*
 * Draws a bar that fills the view from the bottom up to a percentage of its height, painted with a
 * two-colour vertical gradient whose colours come from XML attributes. setProgress hands the
 * target to one reused ValueAnimator. Its update listener writes each animated value into
 * progress, recomputes barTop and the shader, and invalidates so onDraw repaints the rectangle.
 * Size changes feed width and height into the same calculation, and detaching from the window
 * cancels any running animation.
 */
package com.transsion.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import res.R.color as ColorRes
import res.R.styleable as StyleableRes

/**
 * 矩形渐变进度条，增加动画效果
 */
class CustomProgressBar : View, View.OnLayoutChangeListener {
    private val paint = Paint()
    /**
     * Size in pixels as last reported to onSizeChanged; both stay 0 until the first size pass, so
     * nothing visible is drawn before then.
     */
    private var width = 0
    private var height = 0;
    private var barTop = 0f
    private var progress = 0f
    /**
     * Value the next animation starts from; setProgress copies the current progress here, even a
     * value from the middle of an animation, so a new target continues from what is on screen.
     */
    private var startProgress = 0f
    private var startColor: Int? = null
    private var endColor: Int? = null
    private var gradientColors: IntArray? = null
    private val gradientPositions = floatArrayOf(0f, 1f)
    private var shader: LinearGradient? = null

    private var animator: ValueAnimator? = null

    /**
     * animationDuration is shared by every instance and is read each time an animation starts, so
     * changing it affects the next setProgress call on any bar.
     */
    companion object {
        //动画时长
        var animationDuration = 300L

        private fun handleAnimationUpdate(view: CustomProgressBar, animation: ValueAnimator) {
            view.progress = animation.animatedValue as Float
            view.updateBarPosition()
            view.invalidate()
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        addOnLayoutChangeListener(this)
    }

    private fun drawProgress(canvas: Canvas) {
        paint.shader = shader
        canvas.drawRect(
            0f, //left
            barTop, //top
            width.toFloat(), //right
            height.toFloat(), //bottom
            paint
        )
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // 读取属性
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CustomProgressBar)
        startColor = typedArray.getColor(
            StyleableRes.CustomProgressBar_startColor, context.getColor(
                ColorRes.progress_start_color
            )
        )
        endColor = typedArray.getColor(
            StyleableRes.CustomProgressBar_endColor, context.getColor(
                ColorRes.progress_end_color
            )
        )
        //回收
        typedArray.recycle()
        //颜色的赋值，重新new一个数组出来
        gradientColors = intArrayOf(startColor!!, endColor!!)
    }

    private fun animateProgress(end: Float) {
        //取消当前动画
        animator?.cancel()

        // The animator and its update listener are created once and then reused. Cancelling first
        // stops the previous run, so its listener no longer writes progress once the new float
        // values are set.
        if (animator == null) {
            //新建一个属性动画
            animator = ValueAnimator()
            //属性动画监听器
            animator?.apply {
                addUpdateListener { animation: ValueAnimator ->
                    handleAnimationUpdate(this@CustomProgressBar, animation)
                }
            }
        }
        animator?.setFloatValues(startProgress, end)
        //动画执行时间
        animator?.setDuration(animationDuration)
        //动画开始
        animator?.start()
    }

    private fun updateShader() {
        // The gradient runs from the bottom edge (start colour) up to barTop (end colour), so the
        // whole colour range always spans just the filled part; MIRROR reflects it beyond those
        // two points.
        shader = LinearGradient(
            width / 2f,
            height.toFloat(),
            width / 2f,
            barTop,
            gradientColors!!,
            gradientPositions,
            Shader.TileMode.MIRROR
        )
    }

    private fun updateBarPosition() {
        // progress is treated as a percentage of the height: with height 200 and progress 25,
        // barTop = (1 - 0.25) * 200 = 150, so the rectangle covers y 150 to 200. Values are not
        // clamped.
        barTop = (1 - (progress / 100)) * height // 底部对齐
        updateShader()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()// 取消动画
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    /**
     * 布局变化时重新生成从底部往上的渐变
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        updateShader()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w;
        height = h;
        // 当视图大小改变时，重新计算位置
        updateBarPosition();
    }

    fun setProgress(progress: Float) {
        startProgress = this.progress
        animateProgress(progress)
    }
}
