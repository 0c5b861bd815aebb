/*
 * Stand-in for com.yandex.mapkit.map.MapLoadedListener of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: told once the map has loaded.
 */
package com.yandex.mapkit.map;

public interface MapLoadedListener {
    void onMapLoaded(MapLoadStatistics mapLoadStatistics);
}
