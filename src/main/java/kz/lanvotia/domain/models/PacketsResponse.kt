/*
 * Holds a list of packet groups and an sku; packetsCopy is a mutable ArrayList copy, empty when
 * packets is null.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PacketsResponse(
    @Json(name = "packets")
    val packets: List<List<Packet>>?,
    @Json(name = "sku")
    val sku: String?
) {
    val packetsCopy: ArrayList<List<Packet>> = ArrayList(packets.orEmpty())
}
