/*
 * Keeps a title and subtitle pair together with the ConstraintLayout root and an inner content
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout content;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    /**
     * The texts come first and the root third, unlike most bindings here. rootView and content
     * share a type, so swapping them compiles but makes getRoot return the inner layout.
     */
    public DualTextBinding(
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
