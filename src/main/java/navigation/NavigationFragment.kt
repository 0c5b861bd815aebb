package navigation

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import base.BaseFragment

/**
 * A screen of the shop's navigation graph that moves on by destination id: [navigate] opens a
 * destination (or follows an action) of its graph with its arguments, [navigateBack] returns to the
 * screen before it.
 */
abstract class NavigationFragment : BaseFragment() {

    fun navigate(id: Int, args: Bundle? = null) {
        findNavController().navigate(id, args)
    }

    fun navigateBack() {
        findNavController().popBackStack()
    }
}
