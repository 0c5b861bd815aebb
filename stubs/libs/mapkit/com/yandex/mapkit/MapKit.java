/*
 * Stand-in for com.yandex.mapkit.MapKit of the map SDK (com.yandex.android:maps.mobile), which can't
 * be had here: the SDK's instance, started and stopped with the screens that show a map.
 */
package com.yandex.mapkit;

import com.yandex.mapkit.location.LocationManager;

public interface MapKit {
    LocationManager createLocationManager();

    void onStart();

    void onStop();
}
