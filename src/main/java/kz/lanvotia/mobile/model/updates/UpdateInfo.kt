package kz.lanvotia.mobile.model.updates

import jq.j_2

/**
 * Both fields are non-null Ints, so the adapter rejects a missing or null value.
 */
@j_2(generateAdapter = true)
class UpdateInfo(
    val version: Int,
    val updatePriority: Int
)
