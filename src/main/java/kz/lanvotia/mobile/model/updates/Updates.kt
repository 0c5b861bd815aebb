package kz.lanvotia.mobile.model.updates

import jq.j_2

/**
 * A null list is allowed, so an absent "updates" key still parses.
 */
@j_2(generateAdapter = true)
class Updates(
    val updates: List<UpdateInfo>?
)
