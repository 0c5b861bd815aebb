/*
 * Shows the outcome of sending a product review, choosing the icon, title text and colour, retry
 * hint and animation from the success flag passed as a navigation argument. The toolbar's back
 * arrow pops the back stack, while the button below moves on to the user's feedback list. All
 * setup runs in onViewCreated after the base class has handled the view, using the binding built
 * from the inflate function given to the base class.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.feedback.base.BaseFeedbackCreationResultFragment
import app.feedback.base.FeedbackCreationArgs
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentFeedbackCreationResultBinding
import app.util.AppUtils

class FeedbackCreationResultFragment :
    BaseFeedbackCreationResultFragment<FragmentFeedbackCreationResultBinding>(FragmentFeedbackCreationResultBinding::inflate) {

    /**
     * Read lazily from the fragment's arguments by the navArgs delegate, which throws if the
     * fragment was opened without arguments.
     */
    private val navArgs by navArgs<FeedbackCreationArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.feedbacksToolbar.title = getString(R.string.product_review)
        binding.feedbacksToolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
        binding.feedbacksToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Only this flag decides between the two layouts; nothing else in the arguments is used
        // here.
        if (navArgs.success) {
            binding.resultIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.success_creation_green_check,
                    requireActivity().theme
                )
            )
            binding.resultTitle.text =
                getString(R.string.feedback_successfully_send_to_moderation)
            binding.resultAnimation.setAnimation(R.raw.wow)
        } else {
            binding.resultIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_warning,
                    requireActivity().theme
                )
            )
            // The colour lookup may return null, in which case the title keeps the colour from the
            // layout; otherwise the value is converted to Int for setTextColor.
            AppUtils.getColorRes(R.color.pds_red_100)?.let { binding.resultTitle.setTextColor(it.toInt()) }
            binding.resultTitle.text = getString(R.string.feedback_sending_failed)
            // Only the failure branch sets this visibility, so on success the hint keeps whatever
            // visibility the layout gives it.
            binding.tryAgainText.visibility = View.VISIBLE
            binding.resultAnimation.setAnimation(R.raw.cry)
        }
        binding.openMyFeedbacks.setOnClickListener {
            // The same action runs whether sending succeeded or failed.
            findNavController().navigate(R.id.action_feedbackCreationResultFragment_to_userFeedbacksFragment)
        }
    }
}
