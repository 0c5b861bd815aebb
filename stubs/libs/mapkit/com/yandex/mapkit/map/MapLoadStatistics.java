/*
 * Stand-in for com.yandex.mapkit.map.MapLoadStatistics of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: how long the map took to load (the
 * stand-in loads nothing, so it holds nothing).
 */
package com.yandex.mapkit.map;

public class MapLoadStatistics {
}
