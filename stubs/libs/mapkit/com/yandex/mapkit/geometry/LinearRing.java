/*
 * Stand-in for com.yandex.mapkit.geometry.LinearRing of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: a closed line through its points.
 */
package com.yandex.mapkit.geometry;

import java.util.List;

public class LinearRing {
    private final List<Point> points;

    public LinearRing(List<Point> points) {
        this.points = points;
    }
}
