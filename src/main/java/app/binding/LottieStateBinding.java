/*
 * Holds a status screen's toolbar, a Lottie animation beside a static icon, title and message
 * labels and an action PdsButton, all under one ConstraintLayout root. The constructor only stores
 * the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class LottieStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PdsButton actionButton;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * title and message are both TextViews, so swapping them at a call site compiles and shows each
   * text in the other's place. A LottieAnimationView also fits the ImageView icon parameter.
   */
  public LottieStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull PdsButton actionButton,
      @NonNull LottieAnimationView animation, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull TextView message) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.animation = animation;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
