/*
 * Binding property for plain fragments, tied to the fragment's view lifecycle so the cached
 * binding is cleared once the view is destroyed.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

class FragmentViewBinding<F: Fragment,T: ViewBinding>(
        viewBinder: (F) -> T
) : ViewBindingProperty<F,T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        // A read while no view exists throws IllegalStateException rather than falling back to the
        // fragment's own lifecycle.
        return thisRef.viewLifecycleOwnerLiveData.value ?:
        throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")

    }
}
