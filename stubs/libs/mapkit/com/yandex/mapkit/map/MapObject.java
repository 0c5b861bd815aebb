/*
 * Stand-in for com.yandex.mapkit.map.MapObject of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: an object drawn on the map (a marker, a polygon), with the caller's data.
 */
package com.yandex.mapkit.map;

public class MapObject {
    private Object userData;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
