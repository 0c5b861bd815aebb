package kz.lanvotia.mobile.data.model

import jq.j_2

/**
 * Every property has a default, so any subset of the three keys can be absent from the JSON.
 */
@j_2(generateAdapter = true)
class SubCategoriesFilterResponse(

    val value: String? = null,
    val code: String? = null,
    val title: String? = null,
)
