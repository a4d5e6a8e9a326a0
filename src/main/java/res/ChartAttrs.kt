/*
 * Holds the Chart and BarChart styleable arrays with their attribute indices: an array goes to
 * obtainStyledAttributes, and each index reads one attribute from the TypedArray it returns, valid
 * only with its own array.
 */
package res

/**
 * The charts' styleable attributes: Chart's and BarChart's attribute arrays and their indices.
 */
object ChartAttrs {
    val chart: IntArray = R.styleable.Chart
    val title = R.styleable.Chart_title
    val animation = R.styleable.Chart_animation
    val animationDuration = R.styleable.Chart_animationDuration

    val barChart: IntArray = R.styleable.BarChart
    val gradientStartColor = R.styleable.BarChart_gradientStartColor
    val gradientEndColor = R.styleable.BarChart_gradientEndColor
    val pointStrokeColor = R.styleable.BarChart_pointStrokeColor
    val lineColor = R.styleable.BarChart_lineColor
    val pointFillColor = R.styleable.BarChart_pointFillColor
}
