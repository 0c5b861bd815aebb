package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_broker_group_reject: its root and the child views that the code reaches.
 */
public final class ItemBrokerGroupRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView rejectRV;

  @NonNull
  public final TextView rejectTitle;

  public ItemBrokerGroupRejectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow,
      @NonNull RecyclerView rejectRV,
      @NonNull TextView rejectTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.rejectRV = rejectRV;
    this.rejectTitle = rejectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerGroupRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerGroupRejectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_broker_group_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerGroupRejectBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.rejectRV;
      RecyclerView rejectRV = ViewBindings.findChildViewById(rootView, id);
      if (rejectRV == null) {
        break missingId;
      }
      id = R.id.rejectTitle;
      TextView rejectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rejectTitle == null) {
        break missingId;
      }
      return new ItemBrokerGroupRejectBinding((LinearLayout) rootView, arrow, rejectRV, rejectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
