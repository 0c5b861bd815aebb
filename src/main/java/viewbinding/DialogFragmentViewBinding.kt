/*
 * Binding property for dialog fragments that picks which lifecycle governs clearing of the cached
 * binding.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

class DialogFragmentViewBinding<F: DialogFragment,T: ViewBinding>(
    viewBinder: (F) -> T
) : ViewBindingProperty<F,T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {

        return if (thisRef.showsDialog) {
            // Shown as a dialog: the fragment itself is the lifecycle owner
            thisRef
        } else {
            // When the fragment is not shown as a dialog, the binding follows its view lifecycle,
            // and a read with no live view throws IllegalStateException.
            thisRef.viewLifecycleOwnerLiveData.value
                ?: throw IllegalStateException("DialogFragment doesn't have view associated with it or the view has been destroyed")
        }
    }


}
