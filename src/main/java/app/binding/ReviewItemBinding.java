/*
 * Binds one already inflated review row: author, date, advantages, disadvantages and comment
 * texts, like and dislike counts with their icons, a rating bar, a ComposeView for previews and
 * attribute value labels. bind looks up every required child by id in a fixed order and passes the
 * found views to the constructor, which just stores them. A missing child ends in a
 * NullPointerException naming it, so a layout edit that drops a required id fails at bind time.
 * Nothing here inflates or attaches views; the caller supplies an existing root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.BaseRatingBar;

import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView advantages;

  @NonNull
  public final TextView commentAuthor;

  @NonNull
  public final TextView commentDate;

  /**
   * The like and dislike fields drop the comment_ prefix of their ids; dislikeCount comes from
   * comment_dislike_count, and likeIcon from comment_like_icon.
   */
  @NonNull
  public final TextView dislikeCount;

  @NonNull
  public final AppCompatImageView dislikeIcon;

  /**
   * Filled from comment_dislike_reaction_icon, a separate view from dislikeIcon. Its like
   * counterpart is named reactionLikeIcon, from comment_reaction_like_icon, so the word order
   * differs between the two names.
   */
  @NonNull
  public final AppCompatImageView dislikeReactionIcon;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView reactionLikeIcon;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView disadvantages;

  @NonNull
  public final TextView isCommentUseful;

  /**
   * Filled from the rating_bar child.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  /**
   * Holds Compose content inside this View-based row; the binding sets no content on it.
   */
  @NonNull
  public final ComposeView reviewPreviews;

  /**
   * The three attribute fields come from ids carrying a tv_ prefix, for example
   * tv_first_attribute_value.
   */
  @NonNull
  public final TextView firstAttributeValue;

  @NonNull
  public final TextView secondAttributeValue;

  @NonNull
  public final TextView variantsColorValue;

  /**
   * Eleven parameters are TextViews and four are AppCompatImageViews, so only position decides
   * which view each field gets; a swapped pair compiles and silently mislabels the row. The
   * constructor checks nothing itself.
   */
  public ReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advantages, @NonNull TextView commentAuthor, @NonNull TextView commentDate,
      @NonNull TextView dislikeCount, @NonNull AppCompatImageView dislikeIcon,
      @NonNull AppCompatImageView dislikeReactionIcon, @NonNull TextView likeCount,
      @NonNull AppCompatImageView likeIcon, @NonNull AppCompatImageView reactionLikeIcon,
      @NonNull TextView comments, @NonNull TextView disadvantages,
      @NonNull TextView isCommentUseful, @NonNull BaseRatingBar ratingBar,
      @NonNull ComposeView reviewPreviews, @NonNull TextView firstAttributeValue,
      @NonNull TextView secondAttributeValue, @NonNull TextView variantsColorValue) {
    this.root = rootView;
    this.advantages = advantages;
    this.commentAuthor = commentAuthor;
    this.commentDate = commentDate;
    this.dislikeCount = dislikeCount;
    this.dislikeIcon = dislikeIcon;
    this.dislikeReactionIcon = dislikeReactionIcon;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.reactionLikeIcon = reactionLikeIcon;
    this.comments = comments;
    this.disadvantages = disadvantages;
    this.isCommentUseful = isCommentUseful;
    this.ratingBar = ratingBar;
    this.reviewPreviews = reviewPreviews;
    this.firstAttributeValue = firstAttributeValue;
    this.secondAttributeValue = secondAttributeValue;
    this.variantsColorValue = variantsColorValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout that already contains every id looked up below. The method
   * only finds views; it neither inflates nor attaches, so it suits a row view created elsewhere.
   */
  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Because id is overwritten before each lookup, a break leaves it on the first absent id. If
    // comments and rating_bar are both missing, for example, the error names comments, since it is
    // checked first.
    missingId: {
      id = R.id.advantages;
      TextView advantages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advantages == null) {
        break missingId;
      }

      id = R.id.comment_author;
      TextView commentAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentAuthor == null) {
        break missingId;
      }

      id = R.id.comment_date;
      TextView commentDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_dislike_count;
      TextView commentDislikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentDislikeCount == null) {
        break missingId;
      }

      id = R.id.comment_dislike_icon;
      // The cast assumes this id's view is an AppCompatImageView; another view type throws
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView commentDislikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentDislikeIcon == null) {
        break missingId;
      }

      id = R.id.comment_dislike_reaction_icon;
      AppCompatImageView commentDislikeReactionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentDislikeReactionIcon == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView commentLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCount == null) {
        break missingId;
      }

      id = R.id.comment_like_icon;
      AppCompatImageView commentLikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentLikeIcon == null) {
        break missingId;
      }

      id = R.id.comment_reaction_like_icon;
      AppCompatImageView commentReactionLikeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (commentReactionLikeIcon == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.disadvantages;
      TextView disadvantages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disadvantages == null) {
        break missingId;
      }

      id = R.id.is_comment_useful;
      TextView isCommentUseful = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isCommentUseful == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      BaseRatingBar ratingBar = (BaseRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_previews;
      ComposeView reviewPreviews = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (reviewPreviews == null) {
        break missingId;
      }

      id = R.id.tv_first_attribute_value;
      TextView tvFirstAttributeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_second_attribute_value;
      TextView tvSecondAttributeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_variants_color_value;
      TextView tvVariantsColorValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVariantsColorValue == null) {
        break missingId;
      }

      // view_divider_2 is looked up as a plain View, so any view type passes. It must still exist
      // even though no field keeps it, and removing it from the layout makes bind throw.
      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, for example commentReactionLikeIcon in
      // the reactionLikeIcon slot. The root cast requires a ConstraintLayout.
      return new ReviewItemBinding((ConstraintLayout) rootView, advantages, commentAuthor,
          commentDate, commentDislikeCount, commentDislikeIcon, commentDislikeReactionIcon,
          commentLikeCount, commentLikeIcon, commentReactionLikeIcon, comments, disadvantages,
          isCommentUseful, ratingBar, reviewPreviews, tvFirstAttributeValue, tvSecondAttributeValue,
          tvVariantsColorValue);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
