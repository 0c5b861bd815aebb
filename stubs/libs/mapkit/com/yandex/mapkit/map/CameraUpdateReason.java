/*
 * Stand-in for com.yandex.mapkit.map.CameraUpdateReason of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: whether the user or the app moved the
 * camera.
 */
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
