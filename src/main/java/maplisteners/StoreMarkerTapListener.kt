/*
 * Handles taps on store markers. If the object's userData is a StoreAdapterModel, its store info
 * is bound in the fragment and true marks the tap handled. Any other userData, including null,
 * returns false.
 */
package maplisteners

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment

class StoreMarkerTapListener(
    val fragment: CheckoutMapStoreFragment,
) : MapObjectTapListener {

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        return (mapObject.userData as? StoreAdapterModel?)?.let {
            fragment.bindStoreInfo(it, true)
            true
        } ?: false
    }

}
