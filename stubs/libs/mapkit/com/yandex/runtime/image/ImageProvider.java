/*
 * Stand-in for com.yandex.runtime.image.ImageProvider of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: an image for a marker, under its id.
 */
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public class ImageProvider {
    private final Bitmap image;
    private final String id;

    private ImageProvider(Bitmap image, String id) {
        this.image = image;
        this.id = id;
    }

    public static ImageProvider fromBitmap(Bitmap image, boolean cacheable, String id) {
        return new ImageProvider(image, id);
    }
}
