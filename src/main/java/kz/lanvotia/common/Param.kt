/*
 * Moshi-serializable holder of a key and an optional list of string values.
 */
package kz.lanvotia.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Param(
    val values: List<String>? = null,
    val key: String = ""
)
