/*
 * Inflates the search_list layout, or wraps one already inflated, and exposes its root and seven
 * child views as public final fields. inflate passes the new view to bind, which finds each child
 * by id and hands the results to the constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kz.lanvotia.mobile.R;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PdsButton btnChoose;
    @NonNull
    public final TextView tvChooseFilter;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final RecyclerView rvItemsNew;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final LinearLayout searchViewLayout;
    @NonNull
    public final TextView btnClearFilters;

    /**
     * Arguments are assigned in the same order as declared; two LinearLayout parameters (root and
     * searchViewLayout) are easy to swap without a compile error.
     */
    public SearchListBinding(@NonNull LinearLayout rootLayout, @NonNull PdsButton btnChoose,
            @NonNull TextView tvChooseFilter,
            @NonNull androidx.appcompat.widget.AppCompatImageView ivClose, @NonNull RecyclerView rvItemsNew,
            @NonNull SearchView searchView, @NonNull LinearLayout searchViewLayout,
            @NonNull TextView btnClearFilters) {
        this.rootLayout = rootLayout;
        this.btnChoose = btnChoose;
        this.tvChooseFilter = tvChooseFilter;
        this.ivClose = ivClose;
        this.rvItemsNew = rvItemsNew;
        this.searchView = searchView;
        this.searchViewLayout = searchViewLayout;
        this.btnClearFilters = btnClearFilters;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root LinearLayout, not searchViewLayout, the other LinearLayout field.
        return rootLayout;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params. addView does the attaching,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Each findViewById
        // result is cast to its parameter's type, and a missing id yields null, which reaches the
        // field unchecked.
        return new SearchListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btnChoose),
                rootView.findViewById(R.id.tvChooseFilter),
                rootView.findViewById(R.id.ivClose),
                rootView.findViewById(R.id.rvItemsNew),
                rootView.findViewById(R.id.searchView),
                rootView.findViewById(R.id.searchViewLayout),
                rootView.findViewById(R.id.btnClearFilters));
    }
}
