/*
 * Stores the views of a screen with a Toolbar, three RecyclerViews, a ProgressBar, title and
 * bottom texts, and an included placeholder layout, all under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MultiListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The placeholder is held as its own PlaceholderBinding, not as a plain View, so its root is
   * reached through placeholderInclude.getRoot() or its rootView field.
   */
  @NonNull
  public final PlaceholderBinding placeholderInclude;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView bottomText;

  /**
   * Each of the three lists needs its own adapter and layout manager; they share nothing through
   * this class.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView titleText;

  public MultiListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull PlaceholderBinding placeholderInclude, @NonNull ProgressBar progressBar,
      @NonNull TextView bottomText, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull RecyclerView thirdList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.placeholderInclude = placeholderInclude;
    this.progressBar = progressBar;
    this.bottomText = bottomText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
