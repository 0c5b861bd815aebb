package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/web_view_bottom_sheet_fragment: its root and the child views that the code reaches.
 */
public final class WebViewBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearProgressIndicator pb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewPromoFull;

  @NonNull
  public final WebView webViewPromoScroll;

  public WebViewBottomSheetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull FrameLayout container,
      @NonNull LinearProgressIndicator pb,
      @NonNull Toolbar toolbar,
      @NonNull WebView webViewPromoFull,
      @NonNull WebView webViewPromoScroll) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.pb = pb;
    this.toolbar = toolbar;
    this.webViewPromoFull = webViewPromoFull;
    this.webViewPromoScroll = webViewPromoScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.pb;
      LinearProgressIndicator pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.web_view_promo_full;
      WebView webViewPromoFull = ViewBindings.findChildViewById(rootView, id);
      if (webViewPromoFull == null) {
        break missingId;
      }
      id = R.id.web_view_promo_scroll;
      WebView webViewPromoScroll = ViewBindings.findChildViewById(rootView, id);
      if (webViewPromoScroll == null) {
        break missingId;
      }
      return new WebViewBottomSheetFragmentBinding((LinearLayout) rootView, btnClose, container, pb, toolbar, webViewPromoFull, webViewPromoScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
