package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binding for a searchable list with title, back icon, action button, filter container and
 * empty-state text.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PdsButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final TextView emptyText;

    /**
     * Arguments are assigned in the same order as declared; two LinearLayout parameters (root and
     * filterContainer) are easy to swap without a compile error.
     */
    public SearchListBinding(@NonNull LinearLayout rootLayout, @NonNull PdsButton actionButton,
            @NonNull TextView titleText,
            @NonNull androidx.appcompat.widget.AppCompatImageView backIcon, @NonNull RecyclerView itemsList,
            @NonNull SearchView searchView, @NonNull LinearLayout filterContainer,
            @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.itemsList = itemsList;
        this.searchView = searchView;
        this.filterContainer = filterContainer;
        this.emptyText = emptyText;
    }

    /**
     * Returns the outer LinearLayout root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
