package core

import android.content.Context
import android.widget.Toast

/** A toast with the given text, shown long or short. */
object ToastUtils {
    fun show(context: Context, text: String, isLong: Boolean) {
        Toast.makeText(context, text, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
