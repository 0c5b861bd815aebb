/*
 * Bundles a root ConstraintLayout, a nested IconTitleRowBinding, a RecyclerView and a TextView
 * from one layout; the constructor stores them and getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HeaderListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a nested binding, not a view. Its iconRight and titleText are reached through it,
     * and IconTitleRowBinding.bind shows how such an object is built from a view.
     */
    @NonNull
    public final IconTitleRowBinding includedHeader;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView countText;

    public HeaderListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull IconTitleRowBinding includedHeader,
            @NonNull RecyclerView itemsList,
            @NonNull TextView countText) {
        this.rootLayout = rootLayout;
        this.includedHeader = includedHeader;
        this.itemsList = itemsList;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
