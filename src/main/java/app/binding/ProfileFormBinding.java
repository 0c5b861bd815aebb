/*
 * Holds the views of a profile form under a ConstraintLayout root: three PdsInputLayout fields, a
 * submit PdsButton, a toolbar, an avatar, a title and subtitle, a rating bar, a scroll view and a
 * Compose host. The constructor is the only place the fields are set, and all are final, so one
 * instance stays tied to one view tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.BaseRatingBar;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PdsInputLayout nameInput;

  @NonNull
  public final PdsInputLayout emailInput;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final PdsInputLayout phoneInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final BaseRatingBar rating;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final PdsButton submit;

  /**
   * Three arguments share the type PdsInputLayout and two share TextView, so swapping nameInput,
   * emailInput and phoneInput, or title and subtitle, compiles but binds the wrong views; keep
   * callers in this order.
   */
  public ProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsInputLayout nameInput, @NonNull PdsInputLayout emailInput,
      @NonNull ComposeView compose, @NonNull PdsInputLayout phoneInput,
      @NonNull Toolbar toolbar, @NonNull ImageView avatar, @NonNull TextView title,
      @NonNull BaseRatingBar rating, @NonNull TextView subtitle, @NonNull ScrollView scroll,
      @NonNull PdsButton submit) {
    this.root = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.compose = compose;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.title = title;
    this.rating = rating;
    this.subtitle = subtitle;
    this.scroll = scroll;
    this.submit = submit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
