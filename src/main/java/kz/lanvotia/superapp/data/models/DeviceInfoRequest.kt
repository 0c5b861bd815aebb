package kz.lanvotia.superapp.data.models

import jq.j_2

/**
 * os may be absent from JSON and then defaults to "android".
 */
@j_2(generateAdapter = true)
class DeviceInfoRequest(
    val id: String,
    val os: String = "android"
)
