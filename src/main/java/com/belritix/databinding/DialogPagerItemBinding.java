/*
 * Wraps a dialog_pager_item layout whose ConstraintLayout root is the only view it exposes. No
 * children are looked up, so bind only checks for null and casts.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belritix.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogPagerItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand, so attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagerItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this explicit check turns a
    // null argument into a NullPointerException with a short message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
    return new DialogPagerItemBinding((ConstraintLayout) rootView);
  }
}
