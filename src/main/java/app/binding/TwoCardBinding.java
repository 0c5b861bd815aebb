/*
 * Holds a MaterialCardView root, a second MaterialCardView, and an AppComponent kept as innerItem,
 * all passed in by the caller and stored as they are. getRoot returns the outer card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class TwoCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final AppComponent innerItem;

  public TwoCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView firstCard,
      @NonNull AppComponent innerItem) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.innerItem = innerItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
