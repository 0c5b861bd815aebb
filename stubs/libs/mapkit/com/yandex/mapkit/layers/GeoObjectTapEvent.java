/*
 * Stand-in for com.yandex.mapkit.layers.GeoObjectTapEvent of the map SDK
 * (com.yandex.android:maps.mobile), which can't be had here: a tap on a place drawn by the map.
 * The stand-in draws no places, so none is ever made.
 */
package com.yandex.mapkit.layers;

public class GeoObjectTapEvent {
}
