/*
 * Holds a MaterialCardView root with an image, a RecyclerView and a text view inside it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding implements ViewBinding {
    @NonNull public final MaterialCardView rootView;

    @NonNull public final AppCompatImageView imageView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView textView;

    /**
     * textView is the second argument, ahead of the image and the list, even though its field is
     * declared last.
     */
    public MaterialCardBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView textView,
            @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.textView = textView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the card as a plain View; use rootView when MaterialCardView methods such as stroke
     * or elevation are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
