/*
 * Stand-in for com.yandex.mapkit.map.Map of the map SDK (com.yandex.android:maps.mobile), which can't
 * be had here: the map behind a MapView. The members the map screens call are added with them.
 */
package com.yandex.mapkit.map;

public class Map {
    /** Told when a camera move ends; finished is false when another move cut it short. */
    public interface CameraCallback {
        void onMoveFinished(boolean finished);
    }
}
