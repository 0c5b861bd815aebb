/*
 * Binds one checkable list row. inflate builds the row from R.layout.checkable_item and then calls
 * bind. bind looks up the check box, colour image, name text and radio button under the root and
 * passes them to the constructor. Both entry points end in bind, so a freshly inflated row and an
 * existing root produce the same set of fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kz.lanvotia.mobile.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CheckBox checkBox;
    @NonNull public final ImageView colorView;
    @NonNull public final TextView optionName;
    @NonNull public final RadioButton radioButton;

    public CheckableItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull ImageView colorView,
            @NonNull TextView optionName,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.colorView = colorView;
        this.optionName = optionName;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so it can supply layout params for the root, but attachToRoot is
        // false; adding the view is left to the branch below so it happens only when the caller
        // asks.
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout, so the view passed in must be one or the cast
        // throws ClassCastException; each child is then found by its id under that root.
        return new CheckableItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.checkBox),
                rootView.findViewById(R.id.colorView),
                rootView.findViewById(R.id.optionName),
                rootView.findViewById(R.id.radioButton));
    }
}
