/*
 * Holds every view of a product list screen under a LinearLayout root. These are a title and
 * subtitle, a search input, two RecyclerViews, a SwipeRefreshLayout, a NestedScrollView and a
 * progress bar. There are also a card with an action button, a content layout, left and right
 * panels, a content container, a frame container, a ComposeView and a bottom bar. Two nested
 * bindings hold the toolbar and the empty state. The constructor stores each of its twenty
 * arguments in the matching field, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ProductListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatButton actionButton;
    @NonNull public final CardView cardView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ConstraintLayout contentContainer;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final ImageActionBinding toolbar;
    @NonNull public final LinearLayout leftPanel;
    @NonNull public final LinearLayout rightPanel;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView title;
    @NonNull public final PdsInputLayout searchInput;
    @NonNull public final RecyclerView recyclerView;
    /**
     * The two lists share a type, so position alone decides which is which: the sixteenth argument
     * becomes recyclerView and the seventeenth becomes secondRecyclerView.
     */
    @NonNull public final RecyclerView secondRecyclerView;
    @NonNull public final PriceBlockBinding emptyState;
    @NonNull public final ComposeView composeView;
    @NonNull public final ConstraintLayout bottomBar;

    /**
     * Parameter order does not follow field order: title comes second, subtitle fourteenth, and
     * emptyState last after bottomBar. Several parameters share a type (four LinearLayouts
     * including the root, two ConstraintLayouts, two TextViews, two RecyclerViews), so a swap
     * among them still compiles.
     */
    public ProductListBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull AppCompatButton actionButton, @NonNull CardView cardView,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout contentContainer, @NonNull FrameLayout frameContainer,
            @NonNull ImageActionBinding toolbar, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull TextView subtitle,
            @NonNull PdsInputLayout searchInput, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView secondRecyclerView, @NonNull ComposeView composeView,
            @NonNull ConstraintLayout bottomBar, @NonNull PriceBlockBinding emptyState) {
        this.rootView = rootView;
        this.title = title;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.subtitle = subtitle;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.composeView = composeView;
        this.bottomBar = bottomBar;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
