/*
 * A category with a name and id, each defaulting to an empty string.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Category(
    val name: String = "",
    val id: String = ""
)
