/*
 * Stand-in for com.yandex.mapkit.map.CameraListener of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: told when the camera moves, and whether the move has finished.
 */
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
