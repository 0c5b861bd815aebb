/*
 * Stores the views of a MaterialCardView-rooted layout that combines a BottomNavigationView with
 * four ComposeView hosts, so the caller reaches each one by field instead of by id lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class BottomNavBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A ComposeView shows nothing until setContent is called on it, so firstCompose, secondCompose,
   * thirdCompose and topCompose each need their own setContent call before they display anything.
   */
  @NonNull
  public final ComposeView firstCompose;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ComposeView secondCompose;

  @NonNull
  public final ComposeView thirdCompose;

  @NonNull
  public final ComposeView topCompose;

  public BottomNavBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView firstCompose, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ComposeView secondCompose, @NonNull ComposeView thirdCompose,
      @NonNull ComposeView topCompose) {
    this.rootView = rootView;
    this.firstCompose = firstCompose;
    this.bottomNavigation = bottomNavigation;
    this.secondCompose = secondCompose;
    this.thirdCompose = thirdCompose;
    this.topCompose = topCompose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
