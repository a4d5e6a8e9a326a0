/*
 * Draws a Cartesian chart frame: a Y axis with one or two scales, grid lines and value labels,
 * category labels along X, and a touch-driven highlight of one data item. The series themselves
 * are left to subclasses through drawContent. onDataChanged works out rounded axis maxima from the
 * JSON items, and onDraw rebuilds the plot rectangle from the paddings on every pass before
 * drawing labels, grid, content, the X axis and finally the highlight. Touch events set
 * focusedDataIndex, which the label and highlight drawing read, and clear it when the finger
 * lifts. The yAxis keys name the numeric fields read from each item, and xLabelKey names the
 * item's category text.
 */
package com.transsion.common.widget.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.google.gson.JsonObject
import com.transsion.common.smartutils.util.SmartUtils
import com.transsion.common.smartutils.util.toJson
import kotlin.math.ceil
import res.R

/**
 * 直角坐标系
 */
abstract class RectangularCoordinateSystem(context: Context, attrs: AttributeSet) : Chart(context, attrs) {
    //化Y轴坐标起始值和终值
    protected var yLeftMaxValue = 0f
    protected var yRightMaxValue = 0f
    /**
     * Both minimums are reset to 0 on every data change, so each scale starts at zero and its span
     * equals its max.
     */
    protected var yLeftMinValue = 0
    protected var yRightMinValue = 0
    //默认左边坐标系
    protected val leftIndex = 0
    //右边坐标系
    protected val rightIndex = 1
    //实际绘图区原点
    protected var origin: Point = Point(0f, 0f)
    //实际绘图区右上角坐标点
    private var topRightPoint = Point(0f, 0f)
    //Y轴左上方终点
    protected var yEndPoint = Point(0f, 0f)
    //X轴单位
    protected var xWidthUnit = 0f
    //X轴刻度长度
    private val tickLength: Float
    //刻度线到label的空白差
    private val labelOffset: Float
    /**
     * This is half a slot. Each item owns a slot xWidthUnit pixels wide, and its label, tick and
     * focus line sit at the slot's center.
     */
    protected val xWidthUnitScale = 0.5f
    /**
     * niceMax uses this value twice: as the smallest allowed axis max and as the number the max
     * must divide by. It matches yGridCount, so each grid step comes out as a whole multiple.
     */
    private val minAxisValue = 4

    // Y轴网格线数量, 最小不能小于0
    private var yGridCount = 4

    private val axisPaint: Paint //坐标轴、刻度画笔
    private val labelPaint: Paint //对焦X轴标题
    private val secondaryLabelPaint: Paint //非对焦X轴标题
    private val gridPaint: Paint //网格线画笔
    private var xLabelKey = ""
    /**
     * These are the field keys read from each data item. Entry 0 uses the left scale; in dual-axis
     * mode entry 1 uses the right scale.
     */
    protected var yAxis: List<String>
    private var yAxisLabels: List<String>
    private var yAxisAlternate: List<String>

    init {
        axisPaint = Paint().apply {
            textSize = context.resources.getDimension(R.dimen.axis_text_size)
            strokeWidth = context.resources.getDimension(R.dimen.axis_stroke_width)
            setColor(Color.BLACK)
            alpha = 20
        }
        labelPaint = Paint().apply {
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.focused_label_text_size)
            strokeWidth = context.resources.getDimension(R.dimen.focused_label_stroke_width)
            setColor(Color.BLACK)
        }
        secondaryLabelPaint = Paint().apply {
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.axis_text_size)
            strokeWidth = context.resources.getDimension(R.dimen.grid_stroke_width)
            setColor(Color.BLACK)
            alpha = 60
        }
        gridPaint = Paint().apply {
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.axis_text_size)
            strokeWidth = context.resources.getDimension(R.dimen.grid_stroke_width)
            setColor(Color.BLACK)
            alpha = 20
        }
        tickLength = context.resources.getDimension(R.dimen.tick_length)
        labelOffset = context.resources.getDimension(R.dimen.label_offset)
        //获取XY轴名称
        context.obtainStyledAttributes(attrs, R.styleable.RectangularCoordinateSystem).let { ta ->
            xLabelKey = ta.getString(R.styleable.RectangularCoordinateSystem_xLabelKey) ?: ""
            // Attribute lists are split on both the ASCII comma and the full-width comma, so
            // either separator works in layout XML. A missing attribute gives a list holding one
            // empty string, not an empty list.
            yAxis = (ta.getString(R.styleable.RectangularCoordinateSystem_yAxis) ?: "").split("[,，]".toRegex())
            // Falls back to the yAxis keys unless yAxisAlternate is set.
            yAxisAlternate = yAxis
            ta.getString(R.styleable.RectangularCoordinateSystem_yAxisAlternate)?.let {
                yAxisAlternate = it.split("[,，]".toRegex())
            }
            yAxisLabels = (ta.getString(R.styleable.RectangularCoordinateSystem_yAxisLabels) ?: "").split("[,，]".toRegex())
            axisPaint.setColor(ta.getColor(R.styleable.RectangularCoordinateSystem_axisColor, Color.BLACK))
            gridPaint.setColor(ta.getColor(R.styleable.RectangularCoordinateSystem_gridColor, Color.BLACK))
            labelPaint.setColor(ta.getColor(R.styleable.RectangularCoordinateSystem_labelColor, Color.BLACK))
            secondaryLabelPaint.setColor(ta.getColor(R.styleable.RectangularCoordinateSystem_secondaryLabelColor, Color.BLACK))
            ta.recycle()
        }
    }

    /**
     * Clears any highlight and recomputes the left and right maxima. The values are read from
     * data, not from newData, so data must already hold the new items. With no items, the previous
     * maxima are kept.
     */
    override fun onDataChanged(newData: List<JsonObject>) {
        focusedDataIndex = -1
        if (data.isEmpty()) return
        yLeftMinValue = 0
        yRightMinValue = 0
        // In dual mode each scale is sized only by its own series, so two series of very different
        // size can both fill the height.
        if (isDualAxis) {
            if (yAxis.size >= rightIndex) {
                yLeftMaxValue = data.map { it.get(yAxis[leftIndex]).asFloat }.maxOf { it }
            }
            if (yAxis.size >= rightIndex+1) {
                yRightMaxValue = data.map { it.get(yAxis[rightIndex]).asFloat }.maxOf { it }
            }
            yLeftMaxValue = niceMax(yLeftMaxValue)
            yRightMaxValue = niceMax(yRightMaxValue)
            SmartUtils.i(yRightMaxValue)
        }else {
            // In single mode there is one shared scale, sized by the largest value of any series
            // in any item.
            yLeftMaxValue = data.maxOf { item ->
                yAxis.maxOf { item.get(it).asFloat }
            }

            yLeftMaxValue = niceMax(yLeftMaxValue)
        }
    }
    /**
     * 画对焦数据的对焦线，交点
     */
    protected fun drawFocusedSeries(canvas: Canvas) {
        //绘制竖线
        canvas.run {
            // Vertical focus line through the focused item's slot center, from the X axis up to
            // the top of the plot area.
            drawLine(
                origin.x + focusedDataIndex * xWidthUnit + xWidthUnit * xWidthUnitScale,
                origin.y,
                origin.x + focusedDataIndex * xWidthUnit + xWidthUnit * xWidthUnitScale,
                yEndPoint.y,
                axisPaint
            )
            //绘制对应的Y轴值
            for (i in yAxis.indices) {
                // In dual-axis mode the right series is mapped with the right min/max, others with
                // the left min/max. The max values are never below 4 after niceMax, so the divisor
                // is nonzero once data has arrived.
                val isRight = isDualAxis && i == rightIndex
                val minV = if (isRight) yRightMinValue else yLeftMinValue
                val maxV = if (isRight) yRightMaxValue else yLeftMaxValue
                // Horizontal line at the series value's height, spanning the whole plot width.
                // drawLeftAxis uses the same mapping and shows a worked example.
                canvas.drawLine(
                    origin.x,
                    origin.y + (data[focusedDataIndex].get(yAxis[i]).asFloat - minV) / (maxV - minV) * (yEndPoint.y - origin.y),
                    topRightPoint.x,
                    origin.y + (data[focusedDataIndex].get(yAxis[i]).asFloat - minV) / (maxV - minV) * (yEndPoint.y - origin.y),
                    axisPaint
                )
            }
        }
        // The subclass hook runs after the lines, so its extras are drawn on top of them.
        drawFocusedExtras(canvas, focusedDataIndex)
    }
    /**
     * 画对焦数据的扩展内容
     */
    open fun drawFocusedExtras(canvas: Canvas, focusedDataIndex: Int) {}
    /**
     * 画内容
     */
    protected abstract fun drawContent(canvas: Canvas)
    /**
     * 画底部X轴标注
     */
    private fun drawBottomLabels(canvas: Canvas) {
        // Alignment is set on every pass because drawLeftAxis switches the same paints to RIGHT.
        labelPaint.textAlign = Paint.Align.CENTER
        secondaryLabelPaint.textAlign = Paint.Align.CENTER
        if (focusedDataIndex != defaultFocusedDataIndex) {
            // For example, with origin.x 40, xWidthUnit 50 and focused index 2: x = 40 + 100 + 25
            // = 165.
            val x = origin.x+focusedDataIndex*xWidthUnit+xWidthUnit*xWidthUnitScale
            canvas.drawLine(x, origin.y, x, origin.y+tickLength, axisPaint)
            canvas.drawText(data[focusedDataIndex].get(xLabelKey).asString, x, origin.y+ titlePaint.fontMetrics.bottom - titlePaint.fontMetrics.top, labelPaint)
        }
        for (i in data.indices) {
            val x = origin.x+i*xWidthUnit+xWidthUnit*xWidthUnitScale
            titlePaint.measureText(data[i].get(xLabelKey).asString)
            // Every label is drawn one line height plus 20 px below the axis. While nothing is
            // focused all labels use labelPaint; otherwise secondaryLabelPaint dims them.
            canvas.drawText(data[i].get(xLabelKey).asString, x, origin.y+ secondaryLabelPaint.fontMetrics.bottom - secondaryLabelPaint.fontMetrics.top+20, if (focusedDataIndex==defaultFocusedDataIndex) labelPaint else secondaryLabelPaint)
        }
    }
    /**
     * 画左边Y轴值和标注
     */
    private fun drawLeftAxis(canvas: Canvas) {
        labelPaint.textAlign = Paint.Align.RIGHT
        secondaryLabelPaint.textAlign = Paint.Align.RIGHT
        if (focusedDataIndex != defaultFocusedDataIndex) {
            for ((i, name) in yAxis.withIndex()) {
                val isRight = isDualAxis && i == rightIndex
                val minV = if (isRight) yRightMinValue else yLeftMinValue
                val maxV = if (isRight) yRightMaxValue else yLeftMaxValue
                // Maps a value to screen y. Screen y grows downward, so the negative height
                // (yEndPoint.y - origin.y) makes larger values rise. For example, with origin.y
                // 500, yEndPoint.y 100 and value 30 on a 0..60 scale: 500 + (-400/60)*30 = 300.
                val y = origin.y+(yEndPoint.y-origin.y)/(maxV-minV)*(data[focusedDataIndex].get(name).asFloat-minV)
                canvas.drawLine(origin.x-tickLength, y, origin.x, y, axisPaint)
                // The text is right-aligned to end labelOffset left of the axis and is shifted so
                // its vertical middle sits on the tick.
                canvas.drawText(formatValue(data[focusedDataIndex].get(name).asFloat), origin.x-labelOffset, y+(titlePaint.fontMetrics.bottom - titlePaint.fontMetrics.top)/2 - titlePaint.fontMetrics.bottom, labelPaint)
            }
        }
        if (yGridCount < 0) return
        // The range is inclusive, so yGridCount 4 gives five lines from the X axis to the top.
        // Values are even fractions of the max; for example, max 60 gives 0, 15, 30, 45, 60.
        for (i in 0..yGridCount) {
            val y = origin.y + (yEndPoint.y - origin.y) / yGridCount * i
            canvas.drawLine(origin.x, y, topRightPoint.x, y, gridPaint)
            // The unit from yAxisLabels is appended to every grid value except the bottom one, so
            // the zero label stays bare.
            val leftVal = formatValue((yLeftMaxValue - yLeftMinValue) / yGridCount * i) + getLeftLabel(i)
            canvas.drawText(leftVal, origin.x-labelOffset, y+(secondaryLabelPaint.fontMetrics.bottom - titlePaint.fontMetrics.top)/2 - secondaryLabelPaint.fontMetrics.bottom, secondaryLabelPaint)
            if (isDualAxis) {
                val rightVal = formatValue((yRightMaxValue - yRightMinValue) / yGridCount * i) + getRightLabel(i)
                // With RIGHT alignment, passing x plus the text width puts the text's left edge
                // labelOffset past the right edge of the plot, so right-scale labels read outward
                // from it.
                canvas.drawText(rightVal, topRightPoint.x+labelOffset+secondaryLabelPaint.measureText(rightVal), y+(secondaryLabelPaint.fontMetrics.bottom - secondaryLabelPaint.fontMetrics.top)/2 - secondaryLabelPaint.fontMetrics.bottom, secondaryLabelPaint)
            }
        }
    }
    /**
     * 格式化Y轴值
     */
    private fun formatValue(originalValue:Float):String {
        // Works on the Float.toString text. It finds the decimal point, blanks trailing zeros from
        // the end back to the point, blanks the point itself if nothing is left after it, then
        // trims. For example, "15.0" becomes "15", "100.0" becomes "100", and "12.5" stays as it
        // is.
        val builder:StringBuilder = originalValue.toString().toCharArray().let { StringBuilder(String(it)) }
        var startIndex = 0
        // With no point in the text, startIndex ends at the length and the loop below does
        // nothing. Zeros before the point are never touched, because that loop stops at
        // startIndex.
        while (startIndex < builder.length && builder[startIndex] != '.') {
            startIndex++
        }
        for (i in builder.length-1 downTo startIndex) {
            if (builder[i] == '0') {
                builder.setCharAt(i, ' ')
            } else {
                if (builder[i] == '.') {
                    builder.setCharAt(i, ' ')
                }
                break
            }
        }
        return builder.toString().trim()
    }

    /**
     * 获取Y轴名称
     */
    private fun getLeftLabel(position:Int):String {
        // Position 0 is the bottom grid line.
        return if (yAxisLabels.isNotEmpty() && position != leftIndex) yAxisLabels[leftIndex] else ""
    }

    private fun getRightLabel(position:Int):String {
        // Needs at least two entries; otherwise right-scale values get no unit.
        return if (yAxisLabels.size >= rightIndex+1 && position != leftIndex) yAxisLabels[rightIndex] else ""
    }
    /**
     * Y轴最大值转成比较好的值
     * @param originalMax Float
     * @return Float
     */
    private fun niceMax(originalMax:Float):Float {
        // Rounds the max up to a multiple of its leading power of ten, then keeps adding that step
        // until the result divides by 4. For example, 237 has step 100 and rounds to 300, which
        // already divides by 4. 45 has step 10, rounds to 50, then becomes 60. Values below 4
        // become 4.
        if (originalMax < minAxisValue) return minAxisValue.toFloat()
        val niceStep = niceStep(originalMax)
        var niceMax = (ceil((originalMax / niceStep).toDouble()) * niceStep).toFloat()
        while (niceMax % minAxisValue != 0f) {
            niceMax += niceStep
        }
        return niceMax
    }

    /**
     * 返回Y轴最大值的量级步长
     * @param originalMax Float
     * @return Float
     */
    private fun niceStep(originalMax:Float):Float {
        if (originalMax < minAxisValue) return 1f
        // Rewrites the value's decimal text: the first nonzero digit becomes 1 and every later
        // digit becomes 0, keeping the point. For example, 237.0 becomes "100.0", giving 100, and
        // 5.5 becomes "1.0", giving 1.
        val numArray = originalMax.toString().toCharArray()
        var startIndex = 0
        while (true) {
            if (startIndex >= numArray.size) break
            if (Character.isDigit(numArray[startIndex]) && numArray[startIndex] != '0') {
                numArray[startIndex] = '1'
                startIndex++
                break
            } else startIndex++
        }
        while (startIndex < numArray.size) {
            if (Character.isDigit(numArray[startIndex])) numArray[startIndex] = '0'
            startIndex++
        }
        return String(numArray).toFloat()
    }

    /**
     * Subclasses override this to turn on the second scale. It decides which min and max each
     * series uses and whether right-side labels are drawn.
     */
    open val isDualAxis:Boolean
        get() = false

    /**
     * Geometry is rebuilt from the view size and paddings on every draw, so drawContent can rely
     * on origin, yEndPoint and xWidthUnit being current. Each item gets an equal slot width; with
     * no items the slot is the whole width. Order matters because later steps paint over earlier
     * ones: the axis line covers the content and the focus lines come last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return
        //左下角作为原点
        origin.x = leftPadding.toFloat()
        // The origin is the bottom-left of the plot. yEndPoint is at the top on the same x, and
        // topRightPoint is at the right end of the X axis.
        origin.y = (height - bottomPadding).toFloat()
        topRightPoint.x = (width - rightPadding).toFloat()
        topRightPoint.y = (height - bottomPadding).toFloat()
        yEndPoint.x = leftPadding.toFloat()
        yEndPoint.y = topPadding.toFloat()
        //X轴单位宽度
        xWidthUnit = if (data.isEmpty()) topRightPoint.x - origin.x else (topRightPoint.x - origin.x) /data.size
        //画X轴标注
        drawBottomLabels(canvas)
        //左边Y轴标注和刻度
        drawLeftAxis(canvas)
        //画内容,交给子类
        drawContent(canvas)
        //画X轴
        canvas.drawLine(origin.x, origin.y, topRightPoint.x, topRightPoint.y, axisPaint)
        //画对焦线
        if (focusedDataIndex != defaultFocusedDataIndex) drawFocusedSeries(canvas)
    }

    /**
     * When focusing is enabled, pressing or dragging inside the plot focuses the item under the
     * finger, and lifting clears it, so the highlight lasts only while touching.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(!focuseAble) return super.onTouchEvent(event)
        Log.d(getLogTag(), event?.action.toString())
        Log.d(getLogTag(), event?.x.toString())
        Log.d(getLogTag(), event?.y.toString())

        event?.also {
            when (it.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE-> {
                    disallowParentIntercept()
                    // The bounds are strict, so touches exactly on the plot edges are ignored.
                    if (it.x > origin.x && it.x < topRightPoint.x && it.y < origin.y && it.y > yEndPoint.y) {
                        //根据点计算X轴有效范围的索引
                        val index = ((it.x-origin.x) /xWidthUnit).toInt()
                        Log.d(getLogTag(), data[index].toJson())
                        if (focusedDataIndex==defaultFocusedDataIndex) {
                            focusedDataIndex = index
                            notifySelection(data[index])
                            //更新界面
                            invalidate()
                            return true
                        }
                        // A move that stays within the already focused slot changes nothing and
                        // falls through to performClick and the default handling.
                        if (index != focusedDataIndex) {
                            focusedDataIndex = index
                            notifySelection(data[index])
                            //更新界面
                            invalidate()
                            return true
                        }
                    } else {
                        Log.d(getLogTag(), "触点不在坐标系内！")
                    }
                }
                // A lift or an outside touch clears the focus and notifies with null, then
                // redraws.
                MotionEvent.ACTION_UP,MotionEvent.ACTION_OUTSIDE-> {
                    focusedDataIndex = defaultFocusedDataIndex
                    notifySelection(null)
                    invalidate()
                    return true
                }
            }
        }
        performClick()
        return super.onTouchEvent(event)
    }
}
