/*
 * The four values a paged list's loader moves between while fetching further pages.
 */
package com.transsion.common.widget

/**
 * Where a paged list's loading stands: idle after a page, loading one, all loaded, or failed.
 */
enum class LoadMoreStatus {
    Complete,
    Loading,
    End,
    Fail
}
