/*
 * Pairs a key with values left as Moshi's untyped JSON result.
 */
package kz.lanvotia.domain.models.recommended

import com.squareup.moshi.Json

data class ParamsItem(
    @Json(name = "values")
    val values: Any? = null,

    @Json(name = "key")
    val key: String? = null
)
