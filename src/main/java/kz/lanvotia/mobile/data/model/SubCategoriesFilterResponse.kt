/*
 * Holds one filter entry's value, code and title, each possibly null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubCategoriesFilterResponse(

    val value: String? = null,
    val code: String? = null,
    val title: String? = null,
)
