package app.checkout.courier

import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapFragment

internal class CourierLocationListener(
    private val fragment: CheckoutCourierMapFragment
) : LocationListener {

    override fun onLocationUpdated(location: Location) {
        // The waiting flag is cleared before refreshUi so the refreshed UI stops showing the
        // waiting state.
        fragment.loading = false
        fragment.refreshUi()
        // The coordinates are stored before placeMarker so the selection sees the new position.
        fragment.moveCamera(
            latitude = location.position.latitude,
            longitude = location.position.longitude
        )
        fragment.placeMarker(location.position)
    }

    /**
     * Status changes are ignored, so only real location updates change the screen.
     */
    override fun onLocationStatusUpdated(status: LocationStatus) = Unit
}
