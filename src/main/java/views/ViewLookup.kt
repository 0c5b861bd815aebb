package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view-binding child lookup under the names the binding factories call (child id first, then
 * the root): hands on to [ViewBindings].
 */
object ViewLookup {
    @JvmStatic
    fun findChildById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
