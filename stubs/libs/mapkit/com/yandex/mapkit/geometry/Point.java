/*
 * Stand-in for com.yandex.mapkit.geometry.Point of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: a point on the map by its latitude and longitude.
 */
package com.yandex.mapkit.geometry;

public class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
