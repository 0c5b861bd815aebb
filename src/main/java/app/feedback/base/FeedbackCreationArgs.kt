package app.feedback.base

import android.os.Bundle
import androidx.navigation.NavArgs

/** The review result page's argument: whether the review was sent. */
data class FeedbackCreationArgs(val success: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackCreationArgs = FeedbackCreationArgs(bundle.getBoolean("isSuccess"))
    }
}
