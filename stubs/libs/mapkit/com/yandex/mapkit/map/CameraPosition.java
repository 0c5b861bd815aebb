/*
 * Stand-in for com.yandex.mapkit.map.CameraPosition of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: where the map's camera looks (its target at the view's centre), its zoom,
 * azimuth and tilt.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class CameraPosition {
    private final Point target;
    private final float zoom;
    private final float azimuth;
    private final float tilt;

    public CameraPosition(Point target, float zoom, float azimuth, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.azimuth = azimuth;
        this.tilt = tilt;
    }

    public Point getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
