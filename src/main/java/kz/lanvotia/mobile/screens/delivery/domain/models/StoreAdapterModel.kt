/*
 * Carries the data behind one store entry: identity, address, work hours, location, store type,
 * city, optional promo, and flags for showcase, selection, last point and open state, plus a click
 * callback.
 */
package kz.lanvotia.mobile.screens.delivery.domain.models

import geo.GeoPoint
import delivery.slots.TimedEntry
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo

/**
 * promo is the only nullable field.
 */
data class StoreAdapterModel(val id: String,
                             val guid: String,
                             val name: String,
                             val address: String,
                             val availableType: TimedEntry,
                             val workHours: String,
                             val isShowCase: Boolean,
                             val isSelected: Boolean,
                             val geoEntity: GeoPoint,
                             val storeType: StoreType,
                             val cityId: String,
                             val cityName: String,
                             val isLastPoint: Boolean,
                             val promo: Promo?,
                             val isOpenNow: Boolean) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy; it does
     * nothing until assigned.
     */
    var onClick: () -> Unit = { }
}
