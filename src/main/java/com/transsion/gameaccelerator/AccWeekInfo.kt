/*
 * Summarises a week of acceleration (days, optimisation percentage, average delay, games) and, on
 * construction, fills a seven-day date label ending today from a string resource.
 */
package com.transsion.gameaccelerator

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class AccWeekInfo(
    var accDays: Int = 0,
    var optPercent: Int = 0,
    var avgDelay: Int = 0,
    var accGameList: List<Any>? = null,
    var weekDateRange: String = ""
) {

    init {
        val now = SimpleDateFormat("yyyy.MM.dd").format(Date())
        val calendar = Calendar.getInstance()
        // Going six days back and counting today gives the seven-day span.
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        val date = SimpleDateFormat("yyyy.MM.dd").format(calendar.time)
        weekDateRange = AccelerateEnvironment.getContext().getString(R.string.acc_week_date_range, date, now)
    }
    fun hasAccelerateGames(): Boolean {
        return accDays > 0 && accGameList?.isNotEmpty() == true
    }
}
