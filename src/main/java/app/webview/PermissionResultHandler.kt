/*
 * Routes one permission-request result to the fragment that asked for it, chosen by an integer
 * type fixed at construction. Camera and location results are single booleans: a grant calls the
 * fragment's grant handler, and a denial shows a short toast. Any other type is treated as the
 * feedback screen's map of permission results and handed to a static handler.
 */
package app.webview

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultCallback
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.profile.editAddress.EditAddressMapFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment

/**
 * The fragment must match the type, because each branch casts it and a mismatch throws
 * ClassCastException.
 */
class PermissionResultHandler(private val fragment: Fragment, private val type: Int): ActivityResultCallback<Any?> {

    object Types {
        const val CAMERA = 0
        const val LOCATION = 1
    }

    // Any other type is the feedback screen's multiple-permissions result
    override fun onActivityResult(result: Any?) {
        when (type) {
            Types.CAMERA -> {
                val bottomSheet = fragment as WebViewBottomSheetFragment
                // This is an unchecked cast, so the result must be a Boolean, as from a
                // single-permission request.
                if (result as Boolean) {
                    bottomSheet.onCameraPermissionGranted()
                } else {
                    Toast.makeText(
                        bottomSheet.requireContext(),
                        "Camera permission is required to take photos",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            Types.LOCATION -> {
                val mapFragment = fragment as EditAddressMapFragment
                if (result as Boolean) {
                    mapFragment.onPermissionGranted()
                } else {
                    Toast.makeText(
                        mapFragment.requireContext(),
                        mapFragment.getString(R.string.permission_not_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                CreateFeedbackFragment.handlePermissionsResult(
                    fragment as CreateFeedbackFragment,
                    result as Map<*, *>
                )
            }
        }
    }
}
