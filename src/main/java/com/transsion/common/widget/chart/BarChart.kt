/*
 * Draws a two-axis chart with one gradient bar per data entry, scaled by the left-axis value
 * range, and a polyline with ringed point markers over the bars, scaled by the right-axis range.
 * drawContent draws the bars first and then the line, so the line lies on top. When animation is
 * on, a ValueAnimator feeds a 0..1 fraction that grows the bar heights and extends the line point
 * by point. Each animator update invalidates the view. onDataChanged clears the started flag so
 * that the next draw starts a fresh animation.
 */
package com.transsion.common.widget.chart

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import com.google.gson.JsonObject
import kotlin.math.ceil
import kotlin.math.floor
import res.ChartAttrs
import res.R.color as ColorRes
import res.R.dimen as DimenRes

class BarChart(context: Context, attrs: AttributeSet) : RectangularCoordinateSystem(context, attrs) {
    // 柱状图专用属性
    private val gradientStops = floatArrayOf(0.0f, 0.8f, 1f)
    /**
     * For example, an xWidthUnit of 100px gives a barWidth of 14.5px, and half of that is also the
     * line marker radius.
     */
    private val barWidthRatio = 0.145f // 柱形宽度与X轴单位宽度的比例
    private val cornerRadius =
        context.resources.getDimension(DimenRes.cornerRadius) // 顶部圆角半径

    private val barPaint = Paint()
    private val linePaint = Paint().apply {
        strokeWidth = context.resources.getDimension(DimenRes.lineStrokeWidth)
        isAntiAlias = true
    }
    private val gradientColors: IntArray
    private val pointPaint = Paint().apply {
        strokeWidth = context.resources.getDimension(DimenRes.pointStrokeWidth)
        isAntiAlias = true
    }
    private val lineColor: Int
    private val pointStrokeColor: Int
    private val pointFillColor: Int
    /**
     * With a marker radius of 7.25px the inner fill circle is about 4.71px, which leaves a ring of
     * the stroke color around it.
     */
    private val innerCircleRatio = 0.65f // 内部圆点占比
    // 动画状态
    private var animationStarted: Boolean = false
    private var animatedFraction: Float = 0f

    private val gradientStartColor: Int
    private val gradientEndColor: Int


    /**
     * Each color falls back to a resource default, or white for the point fill, when the attribute
     * is absent; recycle comes after the last read.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, ChartAttrs.barChart)
        gradientStartColor = a.getColor(
            ChartAttrs.gradientStartColor,
            context.getColor(ColorRes.defaultGradientStart)
        )
        gradientEndColor = a.getColor(
            ChartAttrs.gradientEndColor,
            context.getColor(ColorRes.defaultGradientEnd)
        )
        pointStrokeColor = a.getColor(
            ChartAttrs.pointStrokeColor,
            context.getColor(ColorRes.defaultPointStroke)
        )
        lineColor = a.getColor(ChartAttrs.lineColor, context.getColor(ColorRes.defaultLine))
        pointFillColor = a.getColor(ChartAttrs.pointFillColor, Color.WHITE)
        // The end color is repeated so that the three colors line up with the three gradientStops.
        gradientColors =
            intArrayOf(gradientStartColor, gradientEndColor, gradientEndColor)
        // Only the line color is fixed here; pointPaint's color is switched for each circle in
        // drawPointMarker.
        linePaint.color = lineColor
        a.recycle()
    }

    override fun getLogTag(): String {
        return "Chart Bar"
    }

    override fun onDataChanged(newData: List<JsonObject>) {
        super.onDataChanged(newData)
        // The reset takes effect on the redraw that setDataFromJson requests right after calling
        // this hook.
        if (animation) {
            animationStarted = false
            animatedFraction = 0f
        }
    }

    /**
     * The line's progress is a point index, animatedFraction times (data.size - 1): with 5 entries
     * and a fraction of 0.5 the line reaches index 2. The line is drawn only when yAxis has an
     * entry at rightIndex.
     */
    override fun drawContent(canvas: Canvas) {
        if (animation) {
            if (!animationStarted) {
                animationStarted = true
                startAnimation()
            }
            drawBars(canvas, animatedFraction)
            if (yAxis.size > rightIndex) {
                drawLineSeries(
                    canvas,
                    animatedFraction * (data.size - 1),
                    yAxis[rightIndex]
                )
            }
        } else {
            drawBars(canvas, 1f)
            if (yAxis.size > rightIndex) {
                drawLineSeries(
                    canvas,
                    (data.size - 1).toFloat(),
                    yAxis[rightIndex]
                )
            }
        }
    }

    override val isDualAxis: Boolean
        get() = true

    /**
     * The whole part of progress sets how many points are complete. Each segment runs from the
     * previous point to the current one, and the previous point's marker is drawn afterwards so
     * that it covers the joint. The last whole point gets its marker inside the loop. A partial
     * segment then heads toward the next point: at progress 2.4, points 0 to 2 are drawn plus 0.4
     * of the x distance toward point 3.
     */
    fun drawLineSeries(canvas: Canvas, progress: Float, valueType: String) {
        if (data.isEmpty()) return
        val barWidth = xWidthUnit * barWidthRatio
        val radius = barWidth / 2
        // Only the rightIndex slot is read or written, and it holds the most recently placed
        // point.
        val newDataPoints = arrayOfNulls<Point>(yAxis.size)
        val integerPart = progress.toInt()
        for (index in 0..integerPart) {
            val newX = when (index) {
                0 -> origin.x + index.toFloat() * xWidthUnit + xWidthUnit * xWidthUnitScale
                else -> origin.x + index.toFloat() * xWidthUnit + xWidthUnit * xWidthUnitScale
            }
            val newY = valueToY(data[index].get(valueType).asFloat, radius)

            if (index != 0) {
                canvas.drawLine(
                    newDataPoints[rightIndex]!!.x,
                    newDataPoints[rightIndex]!!.y,
                    newX,
                    newY,
                    linePaint
                )
                drawPointMarker(canvas, newDataPoints[rightIndex]!!.x, newDataPoints[rightIndex]!!.y, radius)
            }
            newDataPoints[rightIndex] = Point(newX, newY)
            if (index == integerPart) {
                drawPointMarker(canvas, newX, newY, radius)
            }
        }
        // For a fractional progress this is the next, not yet reached, index.
        val nextPid = ceil(progress).toInt()
        val nextPoint =
            Point(
                origin.x + nextPid.toFloat() * xWidthUnit + xWidthUnit * xWidthUnitScale,
                valueToY(data[nextPid].get(valueType).asFloat, radius)
            )
        // This is the slope toward the next point. The partial end advances x by the fractional
        // progress times xWidthUnit, and y by that distance times the slope.
        val tangent = (nextPoint.y - newDataPoints[rightIndex]!!.y) / (nextPoint.x - newDataPoints[rightIndex]!!.x)
        canvas.drawLine(
            newDataPoints[rightIndex]!!.x,
            newDataPoints[rightIndex]!!.y,
            newDataPoints[rightIndex]!!.x + (progress - floor(progress)) * xWidthUnit,
            newDataPoints[rightIndex]!!.y + tangent * (progress - floor(progress)) * xWidthUnit,
            linePaint
        )
    }

    /**
     * Height is (value - yLeftMinValue) / (yLeftMaxValue - yLeftMinValue) * (origin.y -
     * yEndPoint.y) * progress. For example, value 30 on a 0 to 60 range with a 400px plot at
     * progress 0.5 gives 100px. Each bar is centered on the same x as its line point.
     */
    fun drawBars(canvas: Canvas, progress: Float) {
        val barWidth = xWidthUnit * barWidthRatio
        for (index in 0..<data.size) {
            val barHeight =
                (data[index].get(yAxis[leftIndex]).asFloat - yLeftMinValue) / (yLeftMaxValue - yLeftMinValue) * (origin.y - yEndPoint.y) * progress

            val rect = RectF(
                origin.x + index.toFloat() * xWidthUnit + xWidthUnit * xWidthUnitScale - barWidth * xWidthUnitScale,
                origin.y - barHeight,
                origin.x + index.toFloat() * xWidthUnit + xWidthUnit * xWidthUnitScale + barWidth * xWidthUnitScale,
                origin.y
            )
            // A new gradient is built for each bar because its coordinates follow that bar's rect.
            barPaint.shader = LinearGradient(
                rect.left, rect.bottom, rect.right, rect.top,
                gradientColors, gradientStops, Shader.TileMode.MIRROR
            )
            // The round rect rounds all four corners, so a plain rect over the bottom cornerRadius
            // squares the base again. Bars no taller than the radius are drawn square.
            if (barHeight > cornerRadius) {
                canvas.drawRect(rect.left, rect.bottom - cornerRadius, rect.right, rect.bottom, barPaint)
                canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, cornerRadius, cornerRadius, barPaint)
            } else {
                canvas.drawRect(rect, barPaint)
            }
        }
    }

    // 绘制圆点标记
    fun drawPointMarker(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        circleRadius: Float
    ) {
        // 绘制外圈
        pointPaint.color = pointStrokeColor
        // Both circles use the paint's default fill style; the smaller one drawn second covers the
        // center.
        canvas.drawCircle(cx, cy, circleRadius, pointPaint)

        // 绘制内部圆点
        pointPaint.color = pointFillColor
        canvas.drawCircle(cx, cy, innerCircleRatio * circleRadius, pointPaint)

    }

    /**
     * Maps yRightMinValue to origin.y and yRightMaxValue to yEndPoint.y linearly. For example,
     * range 0 to 100 with origin.y 500 and yEndPoint.y 100 puts the value 25 at 500 + 0.25 *
     * (-400) = 400.
     */
    fun valueToY(value: Float, radius: Float): Float {
        return origin.y + (value - yRightMinValue) / (yRightMaxValue - yRightMinValue) * (yEndPoint.y - origin.y)
    }

    fun startAnimation() {
        // FloatEvaluator turns the 0 and 1 boxed as Any into a Float, so animatedValue can be cast
        // to Float.
        ValueAnimator.ofObject(FloatEvaluator(), 0, 1).apply {
            addUpdateListener {
                this@BarChart.animatedFraction = it.animatedValue as Float
                invalidate()
            }
            duration = animationDuration
            start()
        }
    }
}
