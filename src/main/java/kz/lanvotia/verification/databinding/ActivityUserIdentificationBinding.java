package kz.lanvotia.verification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.verification.R;

/**
 * Binds layout/activity_user_identification: its root and the child views that the code reaches.
 */
public final class ActivityUserIdentificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final PreviewView previewView;

  public ActivityUserIdentificationBinding(@NonNull FrameLayout rootView,
      @Nullable PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIdentificationBinding bind(@NonNull View rootView) {
    PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.preview_view);
    return new ActivityUserIdentificationBinding((FrameLayout) rootView, previewView);
  }
}
