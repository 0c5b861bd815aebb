package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with a label, a value text and an inner LinearLayout container.
 */
public final class TwoLabelBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView labelText;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView valueText;

    public TwoLabelBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView labelText,
            @NonNull LinearLayout container,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        // labelText and valueText share a type, so swapping them at construction compiles but
        // shows each string in the other's place.
        this.labelText = labelText;
        this.container = container;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
