package kz.lanvotia.common

import json.JsonClass

/**
 * Both fields have defaults, so either may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class Param(
    val values: List<String>? = null,
    val key: String = ""
)
