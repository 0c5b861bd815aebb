/*
 * Stand-in for com.yandex.mapkit.map.PlacemarkMapObject of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: a marker at a point, drawn with an
 * image or a view (the stand-in draws nothing and keeps what it is given).
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    private boolean draggable;
    private float zIndex;
    private boolean visible = true;
    private ViewProvider view;

    public PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setView(ViewProvider view) {
        this.view = view;
    }
}
