/*
 * Requests an in-app review from Google Play and launches it only when that request succeeds.
 */
package kz.lanvotia.mobile.screens.shared.rate

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

internal fun showReviewManager(
    activity: Activity,
    onSuccess: () -> Unit
) {
    val reviewManager = ReviewManagerFactory.create(activity)
    reviewManager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // addOnCompleteListener runs onSuccess whenever the launch task finishes, failed or
            // not.
            reviewManager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { onSuccess() }
        }
    }
}
