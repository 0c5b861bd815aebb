package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binding for a list screen that holds message, retry, empty icon, progress and list views
 * together; callers decide which of them are visible.
 */
public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final PdsButton retryButton;
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyIcon;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final RecyclerView itemsList;

    /**
     * Arguments are stored as given; the constructor performs no lookup and no null check.
     */
    public ListLoadingBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView messageText,
            @NonNull PdsButton retryButton,
            @NonNull ComposeView composeContent,
            @NonNull androidx.appcompat.widget.AppCompatImageView emptyIcon,
            @NonNull ProgressBar loadingIndicator,
            @NonNull RecyclerView itemsList) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.composeContent = composeContent;
        this.emptyIcon = emptyIcon;
        this.loadingIndicator = loadingIndicator;
        this.itemsList = itemsList;
    }

    /**
     * The root is a LinearLayout, so children are laid out in a single line in declaration order
     * of the layout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
