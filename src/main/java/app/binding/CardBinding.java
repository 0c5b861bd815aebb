/*
 * Wraps a card layout so code holding it can pass it on as a ViewBinding. A caller that needs a
 * child must find it under the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull public final CardView rootView;

    // Only the root view is kept; the child views are not stored.
    public CardBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton button, @NonNull AppCompatButton secondButton,
            @NonNull ImageView image, @NonNull TextView textview, @NonNull TextView title,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondRecyclerView,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
    }

    /**
     * Returns the CardView as a plain View; use the rootView field when card-specific methods are
     * needed, so no cast back is required.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
