/*
 * Holds the views of a refreshable list screen under a FrameLayout root: a SwipeRefreshLayout, a
 * RecyclerView, a Lottie animation, a Compose host, title and subtitle TextViews, icon, image and
 * close ImageViews, and a nested TextCardBinding held in emptyState. Nesting keeps the included
 * card's own views behind that one field instead of as fields here. The fields are set only
 * through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ScreenRefreshBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextCardBinding emptyState;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView close;

  /**
   * Three arguments are ImageView and two are TextView, so mixing up icon, image and close, or
   * title and subtitle, compiles but binds the wrong views; callers must follow this order.
   */
  public ScreenRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull TextCardBinding emptyState, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull ComposeView compose, @NonNull TextView subtitle, @NonNull ImageView image,
      @NonNull LottieAnimationView animation, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImageView close) {
    this.root = rootView;
    this.emptyState = emptyState;
    this.title = title;
    this.icon = icon;
    this.compose = compose;
    this.subtitle = subtitle;
    this.image = image;
    this.animation = animation;
    this.list = list;
    this.refresh = refresh;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
