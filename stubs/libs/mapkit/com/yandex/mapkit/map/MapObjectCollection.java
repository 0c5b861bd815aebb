/*
 * Stand-in for com.yandex.mapkit.map.MapObjectCollection of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: the objects put on a map, kept in the
 * order they were added.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polygon;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    private final List<MapObject> objects = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        objects.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setView(view);
        objects.add(placemark);
        return placemark;
    }

    public PolygonMapObject addPolygon(Polygon polygon) {
        PolygonMapObject object = new PolygonMapObject(polygon);
        objects.add(object);
        return object;
    }

    public void remove(MapObject object) {
        objects.remove(object);
    }

    public void clear() {
        objects.clear();
    }
}
