/*
 * Stand-in for com.yandex.mapkit.location.LocationListener of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: told of a position fix or of the
 * position source's status.
 */
package com.yandex.mapkit.location;

public interface LocationListener {
    void onLocationUpdated(Location location);

    void onLocationStatusUpdated(LocationStatus locationStatus);
}
