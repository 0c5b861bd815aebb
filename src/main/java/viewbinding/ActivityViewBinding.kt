/*
 * Binding property for activities, where the activity itself is the lifecycle owner, so its
 * destruction clears the cached binding.
 */
package viewbinding

import androidx.viewbinding.ViewBinding

import androidx.activity.ComponentActivity

class ActivityViewBinding<A: ComponentActivity, T: ViewBinding>(
    viewBinder: (A) -> T
) : ViewBindingProperty<A, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: A) = thisRef
}
