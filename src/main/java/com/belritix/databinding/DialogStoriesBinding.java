/*
 * Binds a stories dialog whose root is a PullDismissLayout holding a ConstraintLayout, an
 * ImageButton, and a ViewPager2. inflate creates dialog_stories and calls bind. bind finds the
 * three children by id, and it exposes the root a second time as pullDismissLayout instead of
 * looking it up. A missing child ends the bind with a NullPointerException naming its id.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.stories.views.PullDismissLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogStoriesBinding implements ViewBinding {
  @NonNull
  private final PullDismissLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * searching for it.
   */
  @NonNull
  public final PullDismissLayout pullDismissLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogStoriesBinding(@NonNull PullDismissLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton,
      @NonNull PullDismissLayout pullDismissLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageButton = imageButton;
    this.pullDismissLayout = pullDismissLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public PullDismissLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoriesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoriesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the exception names the first missing child.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root is taken directly with no lookup or null check. A view that is not a
      // PullDismissLayout throws ClassCastException here, before view_pager is ever looked up.
      PullDismissLayout pullDismissLayout = (PullDismissLayout) rootView;

      // The resource id is view_pager, while the field is viewPager. Renaming the id in the layout
      // needs this line changed too.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as the pullDismissLayout
      // field.
      return new DialogStoriesBinding((PullDismissLayout) rootView, constraintLayout, imageButton,
          pullDismissLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
