/*
 * Observer for a feedback-sections result that updates the profile view model's feedbacksState. On
 * success it publishes the number of products still awaiting feedback, or Idle when there are
 * none, and it ignores every other result type.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import app.feedback.adapter.FeedbackSections
import result.Result2

class ProfileFragmentInitObservers1(private val fragment: ProfileFragment) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        when (result) {
            is Result2.Success -> {
                // Precondition: a success from this source must carry a FeedbackSections value, or
                // the cast throws.
                val data = result.value as FeedbackSections
                // For example, three pending products publish Success(3), while an empty list sets
                // Idle.
                if (data.needFeedbackProducts.isNotEmpty()) {
                    fragment.profileViewModel.feedbacksState.value =
                        Result2.Success(data.needFeedbackProducts.size)
                } else {
                    fragment.profileViewModel.feedbacksState.value = Result2.Idle()
                }
            }

            else -> {}
        }
    }
}
