/*
 * Holds references to the story_view layout's children: an inner ConstraintLayout, a mute
 * ToggleButton, a StoriesProgressView and a ViewPager2. inflate creates the layout and passes its
 * root to bind. bind checks the four children in a fixed order and builds the object only when all
 * exist; otherwise it throws a NullPointerException naming the first missing ID. getRoot gives
 * back the outer ConstraintLayout.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;
import com.belritix.stories.views.StoriesProgressView;

import androidx.viewbinding.ViewBinding;

public final class StoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout elementsLayout;

  @NonNull
  public final ToggleButton mute;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final ViewPager2 storiesViewPager;

  private StoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout elementsLayout, @NonNull ToggleButton mute,
      @NonNull StoriesProgressView storiesProgressView, @NonNull ViewPager2 storiesViewPager) {
    this.rootView = rootView;
    this.elementsLayout = elementsLayout;
    this.mute = mute;
    this.storiesProgressView = storiesProgressView;
    this.storiesViewPager = storiesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the inflated root, not the parent, is returned; the parent only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.story_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is elements_layout, mute, storiesProgressView, storiesViewPager; if two are
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.elements_layout;
      ConstraintLayout elementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (elementsLayout == null) {
        break missingId;
      }

      id = R.id.mute;
      ToggleButton mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.storiesProgressView;
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.storiesViewPager;
      ViewPager2 storiesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesViewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StoryViewBinding((ConstraintLayout) rootView, elementsLayout, mute,
          storiesProgressView, storiesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
