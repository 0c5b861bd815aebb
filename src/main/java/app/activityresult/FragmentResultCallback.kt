/*
 * Routes a result to a fragment by kind. Kind 0 casts the payload to an ActivityResult and calls Z
 * on the progress fragment when it was cancelled. Every other kind hands the payload, cast
 * unchecked to a Map, to CreateFeedbackFragment.onPhotoPermissionResult.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment

import callback.ActivityResultListener
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.CreateFeedbackFragment

class FragmentResultCallback(
    val fragment: Fragment,
    val kind: Int,
) : ActivityResultListener {

    override fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment as AbstractProgressFragment
                val result = o as ActivityResult
                if (result.resultCode == 0) {
                    fragment.Z()
                }
            }

            else -> {
                CreateFeedbackFragment.onPhotoPermissionResult(
                    fragment = fragment as CreateFeedbackFragment,
                    result = o as Map<*, *>,
                )
            }
        }
    }
}
