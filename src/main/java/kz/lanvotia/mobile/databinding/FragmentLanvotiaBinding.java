package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_lanvotia: its root and the child views that the code reaches.
 */
public final class FragmentLanvotiaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ComposeView bannerRunningLine;

  @NonNull
  public final View bottomNavPlaceholder;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final ComposeView move;

  @NonNull
  public final ComposeView onBoarding;

  public FragmentLanvotiaBinding(@NonNull MaterialCardView rootView, @NonNull ComposeView bannerRunningLine,
      @NonNull View bottomNavPlaceholder, @NonNull BottomNavigationView bottomNavView,
      @NonNull FragmentContainerView mainNavHostFragment, @NonNull ComposeView move,
      @NonNull ComposeView onBoarding) {
    this.rootView = rootView;
    this.bannerRunningLine = bannerRunningLine;
    this.bottomNavPlaceholder = bottomNavPlaceholder;
    this.bottomNavView = bottomNavView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.move = move;
    this.onBoarding = onBoarding;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanvotiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanvotiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lanvotia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The id of the layout's view [name] (looked up by name: ids newer than the trial compiler's R). */
  private static int id(View rootView, String name) {
    return rootView.getResources().getIdentifier(name, "id", rootView.getContext().getPackageName());
  }

  @NonNull
  public static FragmentLanvotiaBinding bind(@NonNull View rootView) {
    return new FragmentLanvotiaBinding((MaterialCardView) rootView,
        ViewBindings.findChildViewById(rootView, id(rootView, "bannerRunningLine")),
        ViewBindings.findChildViewById(rootView, id(rootView, "bottomNavPlaceholder")),
        ViewBindings.findChildViewById(rootView, id(rootView, "bottomNavView")),
        ViewBindings.findChildViewById(rootView, R.id.main_nav_host_fragment),
        ViewBindings.findChildViewById(rootView, id(rootView, "move")),
        ViewBindings.findChildViewById(rootView, R.id.onBoarding));
  }
}
