/*
 * Inflates layout map_form and exposes its views: an input field, a button, a map view, a card and
 * a Compose host under a ConstraintLayout root. inflate inflates detached, optionally attaches to
 * the parent and then calls bind, which performs every lookup, so both paths yield the same
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.yandex.mapkit.mapview.MapView;

import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class MapFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PdsInputLayout inputLayout;

  @NonNull
  public final PdsButton button;

  @NonNull
  public final MapView map;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ComposeView compose;

  public MapFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsInputLayout inputLayout, @NonNull PdsButton button, @NonNull MapView map,
      @NonNull MaterialCardView card, @NonNull ComposeView compose) {
    this.root = rootView;
    this.inputLayout = inputLayout;
    this.button = button;
    this.map = map;
    this.card = card;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Inflates layout/map_form. */
  @NonNull
  public static MapFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false so that attaching happens only in the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.map_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFormBinding bind(@NonNull View rootView) {
    // Each of the five ids is looked up once under the root and passed in constructor order; the
    // results are not checked, and the root must be a ConstraintLayout for the cast.
    return new MapFormBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.input_layout),
        rootView.findViewById(R.id.button), rootView.findViewById(R.id.map),
        rootView.findViewById(R.id.card), rootView.findViewById(R.id.compose));
  }
}
