/*
 * Base chart View that keeps data parsed from JSON, paddings, a title and animation settings read
 * from XML attributes, and draws only the title. setDataFromJson parses a string into data, calls
 * the onDataChanged hook, then invalidates. Subclasses override that hook, getLogTag and drawing.
 * Touch events reach onTouchEvent only while data is non-empty. notifySelection passes a chosen
 * entry to the listener as a JSON string.
 */
package com.transsion.common.widget.chart

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.transsion.common.smartutils.util.toJson
import listener.SelectListener
import res.ChartAttrs
import res.R.dimen as DimenRes

open class Chart(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val logTag = "Chart"

    /**
     * Equality uses Float.compareTo, so NaN equals NaN and 0.0 differs from -0.0, which is
     * consistent with hashCode being built from Float.hashCode.
     */
    class Point(var x: Float, var y: Float) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Point) return false

            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        override fun toString(): String {
            return "Point(x=$x, y=$y)"
        }
    }

    private val debugPaint =  Paint().apply {
        color = Color.BLUE
        isAntiAlias = true
    }
    val titlePaint = Paint().apply {
        isAntiAlias = true
        textSize = context.resources.getDimension(DimenRes.titleTextSize)
        strokeWidth = context.resources.getDimension(DimenRes.titleStrokeWidth)
        textAlign = Paint.Align.LEFT
    }
    /**
     * This list is replaced as a whole by setDataFromJson, and while it is empty
     * dispatchTouchEvent declines every event.
     */
    var data: List<JsonObject> = listOf()
    private var title: String? = null // 标题文字（null表示无标题）

    // 边距配置
    var leftPadding = context.resources.getDimension(DimenRes.horizontalPadding)
    var rightPadding = context.resources.getDimension(DimenRes.horizontalPadding)
    var bottomPadding = context.resources.getDimension(DimenRes.verticalPadding)
    var topPadding = context.resources.getDimension(DimenRes.verticalPadding)

    var animation: Boolean = false
    var animationDuration: Long = 500L
    var selectListener: SelectListener?  = null

    var focuseAble: Boolean = false
    /**
     * This duration in milliseconds is used when the animationDuration attribute is absent.
     */
    private val defaultDuration = 500
    /**
     * -1 marks no focused entry, the same value as defaultFocusedDataIndex.
     */
    var focusedDataIndex: Int = -1
    val defaultFocusedDataIndex: Int = -1
    private val grayPaint = Paint().apply {
        color = Color.GRAY
    }



    init {
        val a = context.obtainStyledAttributes(attrs, ChartAttrs.chart)
        // 读取自定义属性（标题、动画开关等）
        title = a.getString(ChartAttrs.title)
        animation = a.getBoolean(ChartAttrs.animation, false)
        animationDuration =
            a.getInteger(ChartAttrs.animationDuration, defaultDuration).toLong()
        a.recycle()
        // The title color is chosen once at construction, so a later night-mode switch affects it
        // only if the view is recreated.
        if (isDarkMode(context)) {
            titlePaint.color = Color.WHITE
        } else {
            titlePaint.color = Color.BLACK
        }
    }

    fun isDarkMode(context: Context): Boolean {
        val nightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only UI_MODE_NIGHT_YES counts as dark; an undefined night mode gives black title text.
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }

     /**
      * Calling this during a gesture stops ancestors such as scrolling containers from taking the
      * remaining events; with no parent it does nothing.
      */
     fun disallowParentIntercept() {

         // Ask the parent not to intercept touch events

         parent?.requestDisallowInterceptTouchEvent(true)

     }

    open fun onDataChanged(newData: List<JsonObject>) {
    }

    fun notifySelection(data: JsonObject?) {
        // A null entry is passed through as null, and with no listener set nothing happens.
        selectListener?.invoke(data?.toJson())
    }

    /**
     * Calling onTouchEvent directly skips View's default dispatch, so an OnTouchListener is not
     * consulted. Returning true consumes every event, even ones onTouchEvent ignores.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (data.isEmpty()) {
            return false
        }
        event?.apply {
            onTouchEvent(this)
        }
        return true
    }

    open fun setDataFromJson(jsonString: String) {
        // Malformed JSON makes parseString throw, and an array element that is not an object makes
        // asJsonObject throw.
        val element = JsonParser.parseString(jsonString)
        if (element.isJsonArray) {
            data = element.asJsonArray.map { item ->
                 item.asJsonObject
            }
        } else if (element.isJsonObject) {
            data = listOf(element.asJsonObject)
        } else {
            // For a primitive or null element the previous data stays, but the hook and the redraw
            // below still run.
            Log.e(getLogTag(), "不支持的JSON数据格式 $jsonString")
        }
        onDataChanged(data)
        invalidate()
    }

    open fun getLogTag(): String {
        return logTag
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.apply {
            Log.d(getLogTag(), titlePaint.fontMetrics.toJson())
            // The title is drawn above the plot, its top at the view's top.
            title?.let { drawText(it, leftPadding, -titlePaint.fontMetrics.top, titlePaint) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
