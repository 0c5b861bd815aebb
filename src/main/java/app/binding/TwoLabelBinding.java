/*
 * Provides a label-and-value row, either from views passed to the constructor or built entirely in
 * code by inflate. inflate uses the inflater only for its Context. It creates a horizontal root
 * that fills the parent's width and wraps its height, puts the label inside a container, and adds
 * the container and then the value. The root is attached only when asked to and when a parent
 * exists.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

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
        this.labelText = labelText;
        this.container = container;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The row in its plainest form, built in code (no layout file stands for it): a horizontal row
     * with the label inside the container, then the value.
     */
    @NonNull
    public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // These are plain ViewGroup.LayoutParams; when the root is added to a parent, the parent
        // converts them to its own params type, keeping MATCH_PARENT width and WRAP_CONTENT
        // height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container and both texts get no params of their own, so LinearLayout's addView gives
        // each one its default WRAP_CONTENT width and height.
        LinearLayout container = new LinearLayout(context);
        TextView labelText = new TextView(context);
        container.addView(labelText);
        TextView valueText = new TextView(context);
        root.addView(container);
        root.addView(valueText);
        // A null parent skips attaching even when attachToParent is true, so in that case the row
        // comes back unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TwoLabelBinding(root, labelText, container, valueText);
    }

}
