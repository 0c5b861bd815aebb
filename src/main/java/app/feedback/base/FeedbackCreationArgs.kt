package app.feedback.base

import android.os.Bundle
import androidx.navigation.NavArgs

/** The review result page's argument (written: the page reads it, no file held it): whether the review was sent. */
data class FeedbackCreationArgs(val success: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackCreationArgs = FeedbackCreationArgs(bundle.getBoolean("isSuccess"))
    }
}
