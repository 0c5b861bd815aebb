/*
 * Stand-in for com.yandex.mapkit.Animation of the map SDK (com.yandex.android:maps.mobile), which
 * can't be had here: how a camera move is animated (its kind and length in seconds).
 */
package com.yandex.mapkit;

public class Animation {
    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
