package kz.lanvotia.mobile.data.model

import jq.j_2

/**
 * Both fields default to null, so an empty JSON object gives an option with no value or title.
 */
@j_2(generateAdapter = true)

class SubCategoryFilterOption(
    val code: String? = null,
    val title: String? = null,
)
