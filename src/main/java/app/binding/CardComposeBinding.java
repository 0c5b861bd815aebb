/*
 * Pairs a MaterialCardView root with the ComposeView it contains; the binding only stores the two
 * views, and getRoot returns the card so callers can add it to a view hierarchy.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardComposeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ComposeView compose;

  public CardComposeBinding(@NonNull MaterialCardView rootView, @NonNull ComposeView compose) {
    this.root = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
