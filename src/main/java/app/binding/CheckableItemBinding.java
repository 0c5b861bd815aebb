package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list item that has both a check box and a radio button alongside an image and text.
 */
public final class CheckableItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView image;
    @NonNull public final TextView text;
    @NonNull public final RadioButton radioButton;

    public CheckableItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull ImageView image,
            @NonNull TextView text,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        // Both checkable widgets are kept, so callers choose which one to use; nothing here ties
        // their checked states together.
        this.checkBox = checkBox;
        this.image = image;
        this.text = text;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
