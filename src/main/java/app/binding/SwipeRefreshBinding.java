/*
 * Holds a root LinearLayout, a SwipeRefreshLayout and two ComposeView slots from one layout. The
 * constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The pull gesture reaches code only through a listener set with setOnRefreshListener, and the
     * indicator stays visible until setRefreshing(false) is called. The ComposeView fields below
     * draw nothing until setContent is called on them.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeTop;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeBottom;

    public SwipeRefreshBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ComposeView composeTop,
            @NonNull ComposeView composeBottom) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.composeTop = composeTop;
        this.composeBottom = composeBottom;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
