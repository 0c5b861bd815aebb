/*
 * Builds a list item whose LinearLayout root hosts a ComposeView. inflate inflates
 * R.layout.product_item_compose against the parent and looks up the ComposeView by its id. It then
 * returns a binding, or throws if that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBinding;

public final class ProductItemComposeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ComposeView composeView;

    public ProductItemComposeBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemComposeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // The parent only supplies layout params; the root is not added to it, so the caller must
        // add the returned view itself.
        View root = inflater.inflate(R.layout.product_item_compose, parent, false);
        int id;
        // The labelled block lets a failed lookup jump to one shared error path carrying the
        // missing id; a successful lookup returns from inside the block and never reaches the
        // throw.
        missingId:
        {
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(root, R.id.cvProduct);
            if (composeView == null) {
                id = R.id.cvProduct;
                break missingId;
            }

            return new ProductItemComposeBinding((LinearLayout) root, composeView);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the missing view instead of a bare number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
