package screen

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** Sets the screen's window up for its inputs: the window resizes for the keyboard so the bottom bar stays in view. */
fun setupScreen(fragment: Fragment) {
    fragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
