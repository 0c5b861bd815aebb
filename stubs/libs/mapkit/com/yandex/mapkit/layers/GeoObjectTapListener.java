/*
 * Stand-in for com.yandex.mapkit.layers.GeoObjectTapListener of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: told when a place drawn by the map is
 * tapped; true when the tap was handled.
 */
package com.yandex.mapkit.layers;

public interface GeoObjectTapListener {
    boolean onObjectTap(GeoObjectTapEvent geoObjectTapEvent);
}
