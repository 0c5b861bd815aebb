/*
 * Handles activity results for several fragments from one callback class. The kind number picks a
 * branch, and that branch casts both the fragment and the result to the types it expects. Kinds 0,
 * 2 and 3 read a Boolean, while kind 1 and every other kind read an ActivityResult. Because of
 * these casts, the fragment and result passed at registration must match the kind, or a
 * ClassCastException is thrown.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.qr.screens.checkout.ScanBarcodeFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment

class ResultCallback(
    val fragment: Fragment,
    val kind: Int
) : ActivityResultCallback<Any?> {
    // kind selects which fragment registered this callback and how the result is handled
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val scanFragment = fragment as ScanBarcodeFragment
                // The camera starts only when the Boolean result is true; otherwise nothing
                // happens.
                if (result as Boolean) {
                    scanFragment.startCamera()
                }
            }

            1 -> {
                val bottomSheet = fragment as WebViewBottomSheetFragment
                val activityResult = result as ActivityResult
                // Any result code other than RESULT_OK goes to the else branch and is answered
                // with null.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data?.data
                    if (data != null) {
                        bottomSheet.filePathCallback?.onReceiveValue(arrayOf(data))
                    } else {
                        // A successful result without a data URI is answered with null, like a
                        // cancel.
                        bottomSheet.filePathCallback?.onReceiveValue(null)
                    }
                    // The callback is cleared after it answers, so a later result cannot answer
                    // the same request a second time.
                    bottomSheet.filePathCallback = null
                } else {
                    bottomSheet.filePathCallback?.onReceiveValue(null)
                    bottomSheet.filePathCallback = null
                }
            }

            2 -> {
                val webViewFragment = fragment as WebViewFragment
                if (result as Boolean) {
                    // Builds an ACTION_PICK intent over phone contacts and starts it through the
                    // fragment's own contactPickerLauncher.
                    val intent = Intent(
                        "android.intent.action.PICK",
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    )
                    webViewFragment.contactPickerLauncher.launch(intent)
                }
            }

            3 -> {
                val calculatorFragment = fragment as IdentificationCalculatorFragment
                if (result as Boolean) {
                    calculatorFragment.openCamera()
                } else {
                    // When the result is false, a short toast shows the camera_permissions string
                    // instead of opening the camera.
                    Toast.makeText(
                        calculatorFragment.requireContext(),
                        calculatorFragment.getString(R.string.camera_permissions),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Every kind not matched above lands here, so the fragment must be a
                // CreateFeedbackFragment.
                val feedbackFragment = fragment as CreateFeedbackFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The photo URI held in the view model is attached first and then cleared, so
                    // a later result does not reuse it.
                    feedbackFragment.attachPhoto(false, feedbackFragment.viewModel.photoUri)
                    feedbackFragment.viewModel.photoUri = null
                }
            }
        }
    }
}
