package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.offlinePaying

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import errors.showErrorMessage
import kz.lanvotia.mobile.R

/**
 * The offline checkout's result on the profile page, read as the app's activity results are read
 * (RootActivity's request 1): its "error" is shown; "goToMainScreen" opens the main page, else an
 * "orderId" opens the order's success page ("needToShowOrderResult") or its details.
 */
class PaymentResultCallback(private val paying: OfflinePaying) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return
        val fragment = paying.fragment
        data.getStringExtra("error")?.let { showErrorMessage(fragment, it) }
        val orderId = data.getStringExtra("orderId")
        when {
            data.getBooleanExtra("goToMainScreen", false) -> fragment.findNavController().navigate(R.id.mainFragment)
            orderId != null -> fragment.findNavController().navigate(
                if (data.getBooleanExtra("needToShowOrderResult", false)) R.id.successPageFragment else R.id.orderDetailFragment,
                bundleOf("orderId" to orderId),
            )
        }
    }
}

/** The same activity's result, when it was started after the user's data were filled in. */
typealias OfflineCheckoutCallback = PaymentResultCallback
