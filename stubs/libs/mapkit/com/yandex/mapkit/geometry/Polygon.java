/*
 * Stand-in for com.yandex.mapkit.geometry.Polygon of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: an outer ring with the rings cut out of it.
 */
package com.yandex.mapkit.geometry;

import java.util.List;

public class Polygon {
    private final LinearRing outerRing;
    private final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = innerRings;
    }
}
