/*
 * Stand-in for com.yandex.runtime.ui_view.ViewProvider of the map SDK (com.yandex.android:maps.mobile),
 * which can't be had here: a view drawn as a marker; snapshot() takes what it shows now.
 */
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }

    public void snapshot() {
    }
}
