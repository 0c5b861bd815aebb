/*
 * Wraps a layout whose root is itself a RecyclerView, so root is the only bound view; the
 * constructor stores it, and getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SingleRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  public SingleRecyclerBinding(@NonNull RecyclerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
