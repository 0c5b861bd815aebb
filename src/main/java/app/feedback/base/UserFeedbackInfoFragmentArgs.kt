package app.feedback.base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The review screen's arguments: the review's
 * id and whether it is still on moderation (then its moderation date shows and its reactions don't).
 */
data class UserFeedbackInfoFragmentArgs(val feedbackId: String, val showModerationDate: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserFeedbackInfoFragmentArgs {
            val feedbackId = requireNotNull(bundle.getString("feedbackId")) { "Required argument \"feedbackId\" is missing" }
            return UserFeedbackInfoFragmentArgs(feedbackId, bundle.getBoolean("showModerationDate", false))
        }
    }
}
