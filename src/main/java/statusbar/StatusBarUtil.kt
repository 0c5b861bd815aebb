package statusbar

import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/** A screen under a light top bar: the status bar's icons are drawn dark. */
object StatusBarUtil {
    fun setup(fragment: Fragment) {
        val window = fragment.requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
