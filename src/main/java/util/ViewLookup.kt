package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the names the binding classes call: hands on to [ViewBindings]. */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChild(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
