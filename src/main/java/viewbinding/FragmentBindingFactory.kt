/*
 * Fragment extension that builds a binding property, choosing the dialog-aware variant when the
 * receiver is a DialogFragment.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
fun <F: Fragment, T: ViewBinding> F.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> {
    // The unchecked casts let the DialogFragment branch return the generic F-typed property.
    return when (this) {
        is DialogFragment -> DialogFragmentViewBinding(viewBinder as (DialogFragment) -> T) as ViewBindingProperty<F, T>
        else -> FragmentViewBinding(viewBinder)
    }
}
