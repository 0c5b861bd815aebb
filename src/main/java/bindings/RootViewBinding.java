package bindings;

import androidx.viewbinding.ViewBinding;

/** The view-binding type under the name the binding classes implement: a ViewBinding (getRoot). */
public interface RootViewBinding extends ViewBinding {
}
