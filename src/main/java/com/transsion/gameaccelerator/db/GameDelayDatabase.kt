/*
 * Builds one shared Room database holding the game delay table, created on first access from the
 * accelerator's application context.
 */
package com.transsion.gameaccelerator.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.transsion.gameaccelerator.AccelerateEnvironment
import app.db.GameDelayDao
import kotlin.LazyThreadSafetyMode

@Database(entities = [GameDelayInfo::class], version = 1, exportSchema = false)
abstract class GameDelayDatabase : RoomDatabase() {

    abstract fun delayDao(): GameDelayDao

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first callers share a single database object instead
         * of each building one.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                AccelerateEnvironment.context,
                GameDelayDatabase::class.java,
                "delay_info.db"
            ).build()
        }
    }
}
