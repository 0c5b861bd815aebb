package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/product_image_gallery: its root and the child views that the code reaches.
 */
public final class ProductImageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImageGallery;

  @NonNull
  public final ImageView ivImageGalleryVideo;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final View vIndicatorGrey;

  public ProductImageGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImageGallery,
      @NonNull ImageView ivImageGalleryVideo,
      @NonNull View vIndicator,
      @NonNull View vIndicatorGrey) {
    this.rootView = rootView;
    this.ivImageGallery = ivImageGallery;
    this.ivImageGalleryVideo = ivImageGalleryVideo;
    this.vIndicator = vIndicator;
    this.vIndicatorGrey = vIndicatorGrey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageGalleryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ivImageGallery;
      ImageView ivImageGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGallery == null) {
        break missingId;
      }
      id = R.id.ivImageGalleryVideo;
      ImageView ivImageGalleryVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGalleryVideo == null) {
        break missingId;
      }
      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }
      id = R.id.vIndicatorGrey;
      View vIndicatorGrey = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorGrey == null) {
        break missingId;
      }
      return new ProductImageGalleryBinding((FrameLayout) rootView, ivImageGallery, ivImageGalleryVideo, vIndicator, vIndicatorGrey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
