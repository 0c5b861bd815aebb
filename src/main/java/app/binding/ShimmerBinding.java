/*
 * Wraps a layout made of a single ShimmerFrameLayout, which draws the shimmer effect over its
 * children; getRoot returns it, and no children are held.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  public ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
