/*
 * Navigates to the onboarding bottom sheet each time an event arrives with non-null content, and
 * ignores null content.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.navigation.fragment.findNavController
import event.Event2
import kz.lanvotia.mobile.R

class OnboardingObserver(private val fragment: MainNewFragment) : (Any?) -> Unit {
    override fun invoke(ev: Any?) {
        if ((ev as Event2<Unit>).content != null) {
            fragment.findNavController().navigate(R.id.onboarding_bottomSheet)
        }
    }
}
