/*
 * Inflates the list_loading layout, or wraps one already inflated, and exposes its root
 * LinearLayout and six child views as fields. Both inflate overloads end in bind, which looks up
 * each child by id and passes the results to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kz.lanvotia.mobile.R;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final PdsButton btnClearFilters;
    @NonNull
    public final ComposeView cvSelectedFilters;
    @NonNull
    public final TextView emptyIcon;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final RecyclerView itemsList;

    public ListLoadingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView messageText,
            @NonNull PdsButton btnClearFilters,
            @NonNull ComposeView cvSelectedFilters,
            @NonNull TextView emptyIcon,
            @NonNull ProgressBar loadingIndicator,
            @NonNull RecyclerView itemsList) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.btnClearFilters = btnClearFilters;
        this.cvSelectedFilters = cvSelectedFilters;
        this.emptyIcon = emptyIcon;
        this.loadingIndicator = loadingIndicator;
        this.itemsList = itemsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but false lets the parent supply layout params without
        // attaching. addView then does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // findViewById is generic, so each result is cast to its parameter's type at the call, and
        // a view of another type throws ClassCastException. A missing id yields null, which goes
        // to the constructor unchecked.
        return new ListLoadingBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.messageText),
                rootView.findViewById(R.id.btnClearFilters),
                rootView.findViewById(R.id.cvSelectedFilters),
                rootView.findViewById(R.id.emptyIcon),
                rootView.findViewById(R.id.loadingIndicator),
                rootView.findViewById(R.id.itemsList));
    }
}
