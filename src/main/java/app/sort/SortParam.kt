/*
 * Pairs a sort field, its direction such as asc or desc, and a title string resource.
 */
package app.sort

import androidx.annotation.StringRes

data class SortParam(
    val sortType: String,
    val orderType: String,
    @StringRes val sortTitleId: Int
)
