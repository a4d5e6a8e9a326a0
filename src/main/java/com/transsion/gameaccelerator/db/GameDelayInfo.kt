/*
 * Room entity for one row of t_game_delay: a package name, two integer values and two Long times.
 */
package com.transsion.gameaccelerator.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "t_game_delay")
data class GameDelayInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "package_name")
    val packageName: String,
    @ColumnInfo(name = "delay_times")
    val delayTimes: Int,
    @ColumnInfo(name = "max_delay_time")
    val maxDelayTime: Int,
    @ColumnInfo(name = "start_time")
    val startTime: Long,
    @ColumnInfo(name = "end_time")
    val endTime: Long
)
