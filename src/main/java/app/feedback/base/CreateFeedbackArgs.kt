package app.feedback.base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The review form's argument: the id of the user's
 * review waiting to be written, which the reviews list hands on as "reviewId".
 */
data class CreateFeedbackArgs(val sku: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateFeedbackArgs =
            CreateFeedbackArgs(requireNotNull(bundle.getString("reviewId")) { "Required argument \"reviewId\" is missing" })
    }
}
