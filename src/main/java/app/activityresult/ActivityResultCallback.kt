/*
 * Routes an activity result to one of five fragment types chosen by kind, casting both the held
 * fragment and the untyped payload to what that branch expects. Kinds 0 to 3 each fix a fragment
 * type, and every other value falls to the feedback branch, so a mismatched kind or payload throws
 * ClassCastException.
 */
package app.activityresult

import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment
import androidx.navigation.fragment.findNavController

import app.core.ErrorHandler
import bundles.BundleBuilder
import callback.ActivityResultListener
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment

class ActivityResultCallback(
    val fragment: Fragment,
    val kind: Int,
) : ActivityResultListener {

    override fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment as AbstractProgressFragment
                val result = o as ActivityResult
                // 0 is Activity.RESULT_CANCELED, so only a cancelled result reaches Z; any other
                // code is ignored.
                if (result.resultCode == 0) {
                    fragment.Z()
                }
            }

            1 -> {
                val fragment = fragment as CheckoutElneDorCalculatorFragment
                val result = o as Boolean
                // A false payload leaves the camera closed and only briefly shows the
                // camera_permissions text.
                if (result) {
                    fragment.openCamera()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.camera_permissions),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            2 -> {
                val fragment = fragment as WebViewBottomSheetFragment
                val result = o as androidx.activity.result.ActivityResult
                // -1 is Activity.RESULT_OK. A result without a data URI still sends null, and the
                // field is cleared on both paths so the same callback is not invoked again by a
                // later result.
                if (result.resultCode == -1) {
                    val data = result.data?.data
                    fragment.filePathCallback?.onReceiveValue(if (data != null) arrayOf(data) else null)
                    fragment.filePathCallback = null
                } else {
                    fragment.filePathCallback?.onReceiveValue(null)
                    fragment.filePathCallback = null
                }
            }

            3 -> {
                val fragment = fragment as OrdersDetailsFragment
                val result = o as androidx.activity.result.ActivityResult
                // resultCode is not checked here. Only the extras decide what happens, so one
                // result can both show an error and navigate to the success page.
                val data = result.data
                if (data != null) {
                    val error = data.getStringExtra("error")
                    if (error != null) {
                        ErrorHandler.showError(fragment, error)
                    }
                    if (data.getBooleanExtra("needToShowOrderResult", false)) {
                        val orderId = data.getStringExtra("orderId")
                        // Navigation needs the needToShowOrderResult flag set and an orderId
                        // present; a flag without an id does nothing.
                        if (orderId != null) {
                            fragment.findNavController().navigate(
                                R.id.successPageFragment,
                                BundleBuilder.build(Pair("orderId", orderId)),
                            )
                        }
                    }
                }
            }

            else -> {
                val fragment = fragment as CreateFeedbackFragment
                val result = o as androidx.activity.result.ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    val clipData = data?.clipData
                    // With clipData, every picked URI is passed with true, so three files give
                    // three onFileSelected calls. The upload-error state is settled once after the
                    // loop: a set hasUploadError flag becomes a message and is reset, otherwise
                    // any earlier error is cleared.
                    if (clipData != null) {
                        // Several files were picked at once
                        for (i in 0 until clipData.itemCount) {
                            fragment.onFileSelected(true, clipData.getItemAt(i).uri)
                        }
                        if (fragment.hasUploadError) {
                            val model = fragment.viewModel
                            model.setUploadError(fragment.getString(R.string.create_feedback_fule_upload_error))
                            fragment.hasUploadError = false
                        } else {
                            fragment.viewModel.uploadError.value = null
                        }
                    } else {
                        // A single pick passes false and data?.data, which is null when no data
                        // came back.
                        fragment.onFileSelected(false, data?.data)
                    }
                }
            }
        }
    }
}
