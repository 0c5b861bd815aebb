/*
 * Emits the delivery-area polygon drawn on the courier map, but only for one merchant type. A box
 * made of four preset corners forms the outer ring. The delivery zones form a ring that becomes
 * the polygon's hole.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import app.location.PresetCoordinates
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.cartui.MerchantType
import result.ApiResult
import utils.toDoubleOrZero

internal suspend fun CheckoutCourierMapActivityViewModel.collectDeliveryZones(
    merchantCode:String,
    collector: FlowCollector<Polygon>
) {
    // For any other merchant, the function returns before emitting, so the flow completes empty.
    if (merchantCode != MerchantType.AIRBA_FRESH.code) return
    val zones = deliveryZonesUseCase()
    // On a failed zone request, nothing is emitted.
    if (zones is ApiResult.Success) {
        val box = listOf(
            PresetCoordinates.presetA,
            PresetCoordinates.presetB,
            PresetCoordinates.presetC,
            PresetCoordinates.presetD
        )
        // The first corner appears twice, so the ring has five points.
        val outer = LinearRing(
            listOf(
                Point(box[0].first.toDouble(), box[0].second.toDouble()),
                Point(box[0].first.toDouble(), box[0].second.toDouble()),
                Point(box[1].first.toDouble(), box[1].second.toDouble()),
                Point(box[2].first.toDouble(), box[2].second.toDouble()),
                Point(box[3].first.toDouble(), box[3].second.toDouble())
            )
        )
        val inner =
            LinearRing(zones.data.map {
                Pair(
                    it.coordinate.first().lat,
                    it.coordinate.first().long.toDoubleOrZero()
                )
            }.map {
                Point(it.first, it.second)
            })
        // Because the zone ring is passed as an inner ring, the emitted shape covers the box
        // except the area inside it.
        collector.emit(
            Polygon(
                outer,
                listOf(inner)
            )
        )
    }

}
