/*
 * Stand-in for com.yandex.mapkit.location.LocationStatus of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: whether a position can be had.
 */
package com.yandex.mapkit.location;

public enum LocationStatus {
    NOT_AVAILABLE,
    AVAILABLE,
    RESET
}
