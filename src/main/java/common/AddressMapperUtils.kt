package common

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import navigation.Navigator

/**
 * The splash screen's navigator: on to the super-app hub, leaving the splash off the back stack.
 */
class AddressMapperUtils : usecases.ColorViewsToRedUseCase(), Navigator {
    override fun navigateToRoot(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.action_splashFragment_to_root)
    }
}
