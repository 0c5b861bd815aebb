/*
 * Shows one review and its product: on view creation it asks the view model for the review whose
 * id comes from the navigation arguments, and it fills the screen when the single-feedback event
 * arrives. Each event is consumed once through getContentIfNotHandled, so the screen is only
 * rebound when a new request is made. A reaction result re-enables the reaction icons and requests
 * the same review again, which reruns the whole bind. Taps on the order button and on the product
 * image navigate to other screens.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.feedback.adapter.bindItem
import com.bumptech.glide.Glide
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentUserFeedbackInfoBinding
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import androidx.core.os.bundleOf
import common.ProductDetailsNavigation
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import app.feedback.base.BaseUserFeedbackInfoFragment
import app.feedback.base.UserFeedbackInfoFragmentArgs

class UserFeedbackInfoFragment :
    BaseUserFeedbackInfoFragment<FragmentUserFeedbackInfoBinding>(FragmentUserFeedbackInfoBinding::inflate) {

    /**
     * Obtained with viewModels(), so it is scoped to this fragment and its requests and observers
     * live with this screen.
     */
    val feedbackViewModel: FeedbackViewModel by viewModels()
    private val navArgs: UserFeedbackInfoFragmentArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected below is not called for menu items, including the
        // home button.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home pops the back stack, and the superclass result is still returned whether or not
        // home was handled here.
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            val startString = getString(R.string.review)
            feedbacksToolbar.title = startString
            feedbacksToolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
            // The toolbar's navigation icon does the same pop as the home menu item.
            feedbacksToolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        feedbackViewModel.singleFeedback.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { feedbackAdapterItem ->
                with(binding!!) {

                    val feedback = feedbackAdapterItem

                    val productItem = feedback.product
                    // Only the first image is loaded; with an empty list the icon keeps whatever
                    // it showed before.
                    if (productItem.images.isNotEmpty()) {
                        Glide.with(productIcon)
                            .load(productItem.images[0])
                            .into(productIcon)
                    }
                    productTitle.text = productItem.title
                    if (navArgs.showModerationDate) {
                        moderationDate.isVisible = true
                        // updatedAt is placed into the moderation_start text, and the bold span
                        // below finds it with indexOf, so only its first occurrence in the full
                        // text is styled.
                        val fullText = getString(
                            R.string.moderation_start,
                            productItem.updatedAt
                        )
                        // Show the moderation date in bold inside the message
                        val spannable = SpannableStringBuilder(fullText).apply {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                fullText.indexOf(productItem.updatedAt),
                                fullText.indexOf(productItem.updatedAt) + productItem.updatedAt.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        moderationDate.text = spannable
                        // Reactions are hidden while the review is under moderation
                        feedbackLayout.likeIcon.isGone = true
                        feedbackLayout.dislikeIcon.isGone = true
                        feedbackLayout.reactionLikeIcon.isGone = true
                        feedbackLayout.dislikeReactionIcon.isGone = true
                        feedbackLayout.likeCount.isGone = true
                        feedbackLayout.dislikeCount.isGone = true
                        feedbackLayout.isCommentUseful.isGone = true
                    } else {
                        moderationDate.isGone = true
                    }

                    bindItem(
                        item = feedbackAdapterItem,
                        binding = feedbackLayout
                    )

                    goToOrderHistory.apply {
                        // Hidden when the order id is empty; for example, an id of "" has length
                        // 0, so the button is gone.
                        isGone = feedback.orderId.length <= 0

                        // OrderClickListener's branch 2.
                        setOnClickListener {
                            // The id is checked again at click time and passed under the "orderId"
                            // key to the order detail destination.
                            if (feedbackAdapterItem.orderId.isNotEmpty()) {
                                findNavController().navigate(R.id.orderDetailFragment, bundleOf("orderId" to feedbackAdapterItem.orderId))
                            }
                        }
                    }
                    productIcon.apply {
                        // PromotionClickListener's branch 7.
                        setOnClickListener {
                            // Opens product details with the Profile screen as the source; only a
                            // product whose type is exactly "service" passes "services", and any
                            // other type passes null.
                            findNavController().navigate(
                                ProductDetailsNavigation(
                                    AppScreen(Screen.Profile), feedbackAdapterItem.product.sku, feedbackAdapterItem.product.title,
                                    "", "", -1, if (feedbackAdapterItem.product.type == "service") "services" else null, null, null
                                )
                            )
                        }
                    }
                }
            }
        }
        feedbackViewModel.reactionResult.observe(viewLifecycleOwner) { feedback ->
            feedback?.getContentIfNotHandled()?.let { _ ->
                // Re-enable the reaction buttons and reload the review
                with(binding!!.feedbackLayout) {
                    // Both icons are set back to enabled on any non-null, unhandled reaction
                    // result, whatever its content.
                    reactionLikeIcon.isEnabled = true
                    dislikeReactionIcon.isEnabled = true
                    // This refetch emits a new single-feedback event, so the observer above runs
                    // again and rebinds the product section, the review row and the click
                    // listeners.
                    feedbackViewModel.getFeedbackById(navArgs.feedbackId)
                }
            }
        }
        // Initial request; until its event arrives, the views keep their layout defaults apart
        // from the toolbar set above.
        feedbackViewModel.getFeedbackById(navArgs.feedbackId)
    }
}
