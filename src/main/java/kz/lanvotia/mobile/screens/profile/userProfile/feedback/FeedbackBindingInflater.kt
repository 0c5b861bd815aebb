/*
 * Inflates the layout binding that CreateFeedbackFragment hands to its base class, by calling the
 * generated FragmentCreateFeedbackBinding.inflate with the same arguments.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import kz.lanvotia.mobile.databinding.FragmentCreateFeedbackBinding

object FeedbackBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCreateFeedbackBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCreateFeedbackBinding =
        FragmentCreateFeedbackBinding.inflate(inflater, viewGroup, attachToParent)
}
