/*
 * Holds a category's title and code, both nullable.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CategoryResponse(
    val title: String?,
    val code: String?,
)
