/*
 * Orders stores by how close their coordinates are to the filter's lat/lng point, nearest first.
 */
package kz.lanvotia.mobile.screens.delivery.domain.useCase

import app.map.MapFilterParams
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kotlin.math.abs

class DistanceComparator(private val filterParams: MapFilterParams) :
    Comparator<StoreAdapterModel> {
    override fun compare(o1: StoreAdapterModel, o2: StoreAdapterModel): Int {
        // Distance is the sum of the absolute latitude and longitude differences in degrees, not a
        // great-circle distance; for example, offsets of 0.1 and 0.2 give 0.3.
        val distance1 =
            abs(filterParams.lat - o1.geoEntity.lat)
                .plus(abs(filterParams.lng - o1.geoEntity.lng))
        val distance2 =
            abs(filterParams.lat - o2.geoEntity.lat)
                .plus(abs(filterParams.lng - o2.geoEntity.lng))
        return distance1.compareTo(distance2)
    }
}
