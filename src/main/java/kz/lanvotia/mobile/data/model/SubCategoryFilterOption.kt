/*
 * A code and title pair for one filter option, both defaulting to null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

class SubCategoryFilterOption(
    val code: String? = null,
    val title: String? = null,
)
