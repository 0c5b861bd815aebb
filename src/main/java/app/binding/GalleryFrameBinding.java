/*
 * Holds a FrameLayout root, an inner FrameLayout for content and a nested ShimmerBinding skeleton,
 * and offers getter aliases over the same three references. The getters add no state; each returns
 * a field set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GalleryFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ShimmerBinding placeFrame;

  public GalleryFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContent,
      @NonNull ShimmerBinding placeFrame) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.placeFrame = placeFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The root and the skeleton under the names the stories listeners read. */
  public FrameLayout getFrameRoot() { return rootView; }
  /**
   * Returns the inner content frame, not the root.
   */
  public FrameLayout getParentFrameLayout() { return frameContent; }
  public ShimmerBinding getStoriesSkeletonView() { return placeFrame; }

}
