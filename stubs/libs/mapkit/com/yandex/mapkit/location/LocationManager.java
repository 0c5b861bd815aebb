/*
 * Stand-in for com.yandex.mapkit.location.LocationManager of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: asks the device for its position.
 */
package com.yandex.mapkit.location;

public interface LocationManager {
    void requestSingleUpdate(LocationListener locationListener);

    void unsubscribe(LocationListener locationListener);
}
