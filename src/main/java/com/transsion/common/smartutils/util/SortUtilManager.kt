/*
 * Keeps one SortUtil and clears the old instance's cache before replacing it.
 */
package com.transsion.common.smartutils.util

import android.content.Context
import com.transsion.sort.SortUtil

object SortUtilManager {

    private var sortUtil: SortUtil? = null

    /**
     * 释放 SortUtil 实例
     */
    @JvmStatic
    fun releaseSortUtil() {
        sortUtil?.let {
            it.clearCache()
        }
    }

    /**
     * 创建 SortUtil 实例（先释放旧的）
     */
    @JvmStatic
    fun createSortUtil(context: Context) {
        // Runs before the assignment so the previous instance's cache is cleared; init simply
        // calls this method.
        releaseSortUtil()
        sortUtil = SortUtil(context)
    }

    @JvmStatic
    fun init(context: Context) {
        createSortUtil(context)
    }
}
