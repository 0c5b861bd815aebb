/*
 * Stand-in for com.yandex.mapkit.mapview.MapView of the map SDK (com.yandex.android:maps.mobile), which
 * can't be had here: an empty view that draws no map; it holds the map object that the screens move,
 * and a tap on it is a tap on the map at the camera's target.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {

    private final Map map = new Map();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tapAtCameraTarget();
        }
        return true;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
