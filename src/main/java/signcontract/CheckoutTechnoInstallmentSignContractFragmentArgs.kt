package signcontract

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-contract screen's arguments: the loader hands on the application's bundle, which the screen reads elsewhere. */
class CheckoutTechnoInstallmentSignContractFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CheckoutTechnoInstallmentSignContractFragmentArgs()
    }
}
