/*
 * Stand-in for com.yandex.mapkit.map.InputListener of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: told of a tap or a long tap on the map, with the point tapped.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {
    void onMapTap(Map map, Point point);

    void onMapLongTap(Map map, Point point);
}
