package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_checkout_document: its root and the child views that the code reaches.
 */
public final class ItemCheckoutDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSalesOfContractDoc;

  public ItemCheckoutDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSalesOfContractDoc) {
    this.rootView = rootView;
    this.tvSalesOfContractDoc = tvSalesOfContractDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkout_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutDocumentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_sales_of_contract_doc;
      TextView tvSalesOfContractDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesOfContractDoc == null) {
        break missingId;
      }
      return new ItemCheckoutDocumentBinding((LinearLayout) rootView, tvSalesOfContractDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
