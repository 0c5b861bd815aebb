package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/bottom_sheet_choose_pickture: its root and the child views that the code reaches.
 */
public final class BottomSheetChoosePicktureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PdsButton cancel;

  @NonNull
  public final PdsButton pickFromGallery;

  @NonNull
  public final PdsButton takePicture;

  @NonNull
  public final PdsButton takeVideo;

  public BottomSheetChoosePicktureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsButton cancel,
      @NonNull PdsButton pickFromGallery,
      @NonNull PdsButton takePicture,
      @NonNull PdsButton takeVideo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.pickFromGallery = pickFromGallery;
    this.takePicture = takePicture;
    this.takeVideo = takeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChoosePicktureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChoosePicktureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_choose_pickture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChoosePicktureBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      PdsButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.pick_from_gallery;
      PdsButton pickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGallery == null) {
        break missingId;
      }
      id = R.id.take_picture;
      PdsButton takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }
      id = R.id.take_video;
      PdsButton takeVideo = ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }
      return new BottomSheetChoosePicktureBinding((ConstraintLayout) rootView, cancel, pickFromGallery, takePicture, takeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
