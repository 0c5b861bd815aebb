package b4

import android.view.View
import androidx.viewbinding.ViewBindings

/** androidx.viewbinding.ViewBindings under its shortened name: p = findChildViewById(view, id). */
@Suppress("ClassName")
object f_2 {
    @JvmStatic
    fun <T : View> p(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
