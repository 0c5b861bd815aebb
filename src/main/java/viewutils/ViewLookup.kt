package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the name the binding inflaters call: hands on to [ViewBindings]. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
