package kz.lanvotia.superapp.data.models

import jq.j_2

/**
 * info is nullable, so an empty object parses.
 */
@j_2(generateAdapter = true)
class GeoInfoResponse(
    val info: String?
)
