package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_order_status: its root and the child views that the code reaches.
 */
public final class ItemOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentStatusIcon;

  @NonNull
  public final View statusBottomLine;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout statusIconFrame;

  @NonNull
  public final View statusTopLine;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvStatusTitle;

  public ItemOrderStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentStatusIcon,
      @NonNull View statusBottomLine,
      @NonNull ImageView statusIcon,
      @NonNull FrameLayout statusIconFrame,
      @NonNull View statusTopLine,
      @NonNull TextView tvStatusText,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.currentStatusIcon = currentStatusIcon;
    this.statusBottomLine = statusBottomLine;
    this.statusIcon = statusIcon;
    this.statusIconFrame = statusIconFrame;
    this.statusTopLine = statusTopLine;
    this.tvStatusText = tvStatusText;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.currentStatusIcon;
      ImageView currentStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusIcon == null) {
        break missingId;
      }
      id = R.id.statusBottomLine;
      View statusBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (statusBottomLine == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.statusIconFrame;
      FrameLayout statusIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusIconFrame == null) {
        break missingId;
      }
      id = R.id.statusTopLine;
      View statusTopLine = ViewBindings.findChildViewById(rootView, id);
      if (statusTopLine == null) {
        break missingId;
      }
      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }
      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }
      return new ItemOrderStatusBinding((LinearLayout) rootView, currentStatusIcon, statusBottomLine, statusIcon, statusIconFrame, statusTopLine, tvStatusText, tvStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
