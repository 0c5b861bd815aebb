/*
 * Drives the profile screen's offline payment flow for one ProfileFragment. Building an instance
 * registers two activity result launchers. initObservers then reacts to each profile kind event
 * from the view model: it either starts the offline checkout activity, whose result goes to
 * PaymentResultCallback, or navigates to the user data form.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.offlinePaying

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.OfflineCheckoutActivity
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ProfileFragment

class OfflinePaying(val fragment: ProfileFragment) {

    /**
     * Both launchers are registered in the constructor because AndroidX allows
     * registerForActivityResult only before the fragment is created. Building this object later
     * would throw. Each callback receives this instance.
     */
    private val paymentResultLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentResultCallback(this)
        )
    internal val offlineCheckoutLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            OfflineCheckoutCallback(this)
        )

    /**
     * Call this only once the fragment's view exists, because viewLifecycleOwner is read here. The
     * observer stops together with the view lifecycle.
     */
    fun initObservers() {
        with(fragment.userProfileViewModel.value) {
            profileKindResult.observe(fragment.viewLifecycleOwner) {
                // getContentIfNotHandled yields null for an event that was already consumed, and
                // such events are skipped.
                it.getContentIfNotHandled()?.let {
                    // Only the exact string "full" opens checkout. Any other kind sends the user
                    // to fillUserDataFragment.
                    when (it) {
                        "full" -> {
                            val intent = Intent(
                                fragment.requireActivity(),
                                OfflineCheckoutActivity::class.java
                            )
                            paymentResultLauncher.launch(intent)
                        }

                        else -> {
                            fragment.findNavController()
                                .navigate(R.id.fillUserDataFragment)
                        }
                    }
                }
            }
        }
    }
}
