/*
 * Stand-in for com.yandex.mapkit.map.MapObjectTapListener of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: told when an object on the map is
 * tapped; true when the tap was handled.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
