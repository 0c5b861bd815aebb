package kz.lanvotia.superapp.data.models

import jq.j_2

/**
 * Both fields are nullable, so neither key is required.
 */
@j_2(generateAdapter = true)
class ConvertLimitResponse(
    val limit: Int?,
    val status: Boolean?
)
