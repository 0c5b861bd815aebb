package util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the name the binding classes call: hands on to [ViewBindings]. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildView(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
