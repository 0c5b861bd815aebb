/*
 * Stand-in for com.yandex.mapkit.map.PolygonMapObject of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: a polygon on the map with its stroke and fill (the stand-in draws nothing
 * and keeps what it is given).
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polygon;

public class PolygonMapObject extends MapObject {
    private final Polygon geometry;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public PolygonMapObject(Polygon geometry) {
        this.geometry = geometry;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
