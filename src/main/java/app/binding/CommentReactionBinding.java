/*
 * Groups a reaction row's like and dislike icons, an inner container and a count label under one
 * root ConstraintLayout. Construction only stores the given references, and getRoot hands back the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommentReactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView dislikeIcon;

  @NonNull
  public final ConstraintLayout reactionContainer;

  @NonNull
  public final TextView countText;

  /**
   * Both icons are AppCompatImageViews, and the root and reactionContainer are both
   * ConstraintLayouts, so swapping arguments still compiles but wires fields to the wrong views.
   */
  public CommentReactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatImageView dislikeIcon, @NonNull ConstraintLayout reactionContainer,
      @NonNull TextView countText) {
    this.root = rootView;
    this.likeIcon = likeIcon;
    this.dislikeIcon = dislikeIcon;
    this.reactionContainer = reactionContainer;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
