package viewbinding

import androidx.activity.ComponentActivity

class ActivityViewBinding<A: ComponentActivity, T: q9.a_2>(
    viewBinder: (A) -> T
) : ViewBindingProperty<A, T>(viewBinder) {
    /**
     * An activity is its own lifecycle owner, so the binding lives as long as it does.
     */
    override fun getLifecycleOwner(thisRef: A) = thisRef
}
