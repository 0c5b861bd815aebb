/*
 * Stand-in for com.yandex.mapkit.map.MapObject of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: an object drawn on the map (a marker, a polygon), with the caller's data
 * and the listeners told of a tap on it (the stand-in draws nothing, so nothing is tapped).
 */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapObject {
    private Object userData;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
