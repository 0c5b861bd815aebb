package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_epay_method: its root and the child views that the code reaches.
 */
public final class ItemEpayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bankImageview;

  @Nullable
  public final ImageView checkboxImageview;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView workInfoTextview;

  public ItemEpayMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bankImageview,
      @Nullable ImageView checkboxImageview,
      @NonNull ConstraintLayout constraint,
      @NonNull TextView workInfoTextview) {
    this.rootView = rootView;
    this.bankImageview = bankImageview;
    this.checkboxImageview = checkboxImageview;
    this.constraint = constraint;
    this.workInfoTextview = workInfoTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpayMethodBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bank_imageview;
      ImageView bankImageview = ViewBindings.findChildViewById(rootView, id);
      if (bankImageview == null) {
        break missingId;
      }
      ImageView checkboxImageview = ViewBindings.findChildViewById(rootView, R.id.checkbox_imageview);
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.work_info_textview;
      TextView workInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (workInfoTextview == null) {
        break missingId;
      }
      return new ItemEpayMethodBinding((LinearLayout) rootView, bankImageview, checkboxImageview, constraint, workInfoTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
