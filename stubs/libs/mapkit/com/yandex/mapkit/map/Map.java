/*
 * Stand-in for com.yandex.mapkit.map.Map of the map SDK (com.yandex.android:maps.mobile), which can't
 * be had here: the map behind a MapView. It draws nothing; it keeps its camera position and objects,
 * tells its loaded listener once it is set (nothing to load), ends a camera move at once (telling the
 * camera listeners and the move's callback), and hands a tap on its view to its input listeners as a
 * tap at the camera's target (the point at the view's centre).
 */
package com.yandex.mapkit.map;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.GeoObjectTapListener;

import java.util.ArrayList;
import java.util.List;

public class Map {
    /** Told when a camera move ends; finished is false when another move cut it short. */
    public interface CameraCallback {
        void onMoveFinished(boolean finished);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private final List<GeoObjectTapListener> tapListeners = new ArrayList<>();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), 0f, 0f, 0f);
    private MapLoadedListener mapLoadedListener;

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        main.post(() -> {
            for (CameraListener listener : new ArrayList<>(cameraListeners)) {
                listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
            }
            if (callback != null) {
                callback.onMoveFinished(true);
            }
        });
    }

    public void setMapLoadedListener(MapLoadedListener listener) {
        mapLoadedListener = listener;
        if (listener != null) {
            main.post(() -> {
                if (mapLoadedListener == listener) {
                    listener.onMapLoaded(new MapLoadStatistics());
                }
            });
        }
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public void addTapListener(GeoObjectTapListener listener) {
        tapListeners.add(listener);
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
    }

    public void removeCameraListener(CameraListener listener) {
        cameraListeners.remove(listener);
    }

    /** The stand-in's own: what its view does on a tap (a tap at the camera's target). */
    public void tapAtCameraTarget() {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapTap(this, cameraPosition.getTarget());
        }
    }
}
