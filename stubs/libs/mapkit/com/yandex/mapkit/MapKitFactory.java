/*
 * Stand-in for com.yandex.mapkit.MapKitFactory of the map SDK (com.yandex.android:maps.mobile), which
 * can't be had here: gives the SDK's one instance. Its location managers have no position source:
 * a request for the position is answered "not available".
 */
package com.yandex.mapkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.location.LocationListener;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.location.LocationStatus;

import java.util.ArrayList;
import java.util.List;

public final class MapKitFactory {

    private static final MapKit INSTANCE = new MapKit() {
        @Override
        public LocationManager createLocationManager() {
            return new LocationManager() {
                private final List<LocationListener> waiting = new ArrayList<>();

                @Override
                public void requestSingleUpdate(LocationListener listener) {
                    waiting.add(listener);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // An unsubscribed listener is told nothing.
                        if (waiting.remove(listener)) {
                            listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
                        }
                    });
                }

                @Override
                public void unsubscribe(LocationListener listener) {
                    waiting.remove(listener);
                }
            };
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    private MapKitFactory() {
    }

    public static void initialize(Context context) {
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
