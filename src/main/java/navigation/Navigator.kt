package navigation

import androidx.fragment.app.Fragment

/**
 * Where the start-up screens go next.
 */
interface Navigator {
    fun navigateToRoot(fragment: Fragment)
}
