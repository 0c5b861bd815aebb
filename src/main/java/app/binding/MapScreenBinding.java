/*
 * Holds the views of a map screen under a CoordinatorLayout root: a map view, a toolbar, a card,
 * an address text and a LinearLayout bottom sheet. The chip filter bar is held through a nested
 * ChipFilterBinding. The constructor stores each reference, and getRoot returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.yandex.mapkit.mapview.MapView;

import androidx.viewbinding.ViewBinding;

public final class MapScreenBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final LinearLayout bottomSheet;
    @NonNull public final MapView mapView;
    @NonNull public final MaterialCardView cardView;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final ChipFilterBinding toolbarContainer;
    @NonNull public final TextView addressText;

    /**
     * The nested toolbarContainer is the second argument, right after the root, even though its
     * field is declared later; callers must pass arguments in this parameter order, not in field
     * order.
     */
    public MapScreenBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ChipFilterBinding toolbarContainer,
            @NonNull LinearLayout bottomSheet,
            @NonNull MapView mapView,
            @NonNull MaterialCardView cardView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView addressText) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.bottomSheet = bottomSheet;
        this.mapView = mapView;
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.addressText = addressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
