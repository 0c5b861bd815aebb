/*
 * Stand-in for com.yandex.mapkit.location.Location of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: a position fix of the device.
 */
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;

public class Location {
    private final Point position;

    public Location(Point position) {
        this.position = position;
    }

    public Point getPosition() {
        return position;
    }
}
