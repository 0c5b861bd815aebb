/*
 * Holds a WebView and a ProgressBar under a LinearLayout root, giving typed access to both. The
 * constructor stores the two views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class WebProgressBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ProgressBar progressBar;
    @NonNull public final WebView webView;

    public WebProgressBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
