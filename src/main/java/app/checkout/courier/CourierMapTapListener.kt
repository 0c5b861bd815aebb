/*
 * Tap listener for map objects that handles no tap: it always returns false.
 */
package app.checkout.courier

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener

internal class CourierMapTapListener : MapObjectTapListener {
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean = false
}
