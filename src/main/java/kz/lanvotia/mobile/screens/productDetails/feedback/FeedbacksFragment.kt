/*
 * Shows a product's reviews with a rating header, filter tabs, paging, reactions and a summary
 * block, all driven by FeedbackViewModel's LiveData. onViewCreated registers the observers first,
 * then sets up the tab and list adapters and the scroll listener, and asks the view model for the
 * initial load last. Filter changes and post-login reloads run the same steps: clear the list, set
 * viewModel.pageNumber to 1, then request reviews for args.sku and args.variants. The adapter
 * references exist only between onViewCreated and onDestroyView, and the observers reach them
 * through safe calls.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import analytics.SmartReviewAnalytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentFeedbackBinding
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterRedesign
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackTabAdapter
import kz.lanvotia.mobile.screens.productDetails.summaryFeedback.setFeedbacksSummaryFeedback
import ui.BaseBindingFragment
import ui.FeedbacksFragmentArgs
import ui.PaginationScrollListener

class FeedbacksFragment :
    BaseBindingFragment<FragmentFeedbackBinding>(FragmentFeedbackBinding::inflate) {
    private val args by navArgs<FeedbacksFragmentArgs>()
    /**
     * Scoped to the fragment rather than its view, so pageNumber and filterType survive when the
     * view is destroyed and recreated.
     */
    private val viewModel by viewModels<FeedbackViewModel>()

    /**
     * Both adapters belong to the current view only: they are set in onViewCreated and cleared in
     * onDestroyView, so a safe call made while no view exists does nothing.
     */
    private var redesignAdapter: FeedbackAdapterRedesign? = null
    private var tabAdapter: FeedbackTabAdapter? = null

    private var reviewCount = 0
    var pendingRequest: SmartReviewAnalytics? = null

    /**
     * True until the first state with reviews has filled the current view's rating header.
     */
    @Volatile
    private var isFirstLoad = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item pops the back stack, and every other item is left to the
        // superclass.
        return if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /** The next page of the reviews, under the chosen filter (asked by the list's pagination listener). */
    internal fun loadNextPage() = viewModel.getFeedbacks(args.sku, viewModel.pageNumber, args.variants)

    /**
     * Suppresses the lint warning for the full notifyDataSetChanged call in the post-login reload.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so each new view resets the flag and fills
        // its own header again.
        isFirstLoad = true

        val title = getString(R.string.reviews)
        binding.toolbar.title = title
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Re-observing LiveData delivers its latest value, so a recreated view repaints from the
        // cached state.
        viewModel.reviews.observe(viewLifecycleOwner) { state ->
            redesignAdapter?.updateItems(state.review)
            binding.clEmptyCommentsList.visibility = if (state.review.isEmpty()) View.VISIBLE else View.GONE

            if (state.review.isNotEmpty()) {
                val rating = state.rating
                val count = state.count

                if (isFirstLoad) {
                    binding.ratingStars.rating = rating.ratingTotal
                    // Rounds to two decimals in the default locale, so 4.5 shows as "4.50".
                    binding.ratingValue.text = String.format("%.2f", rating.ratingTotal)
                    // count picks the plural form and also fills the format argument, so 3 gives
                    // the plural form with "3" in it.
                    binding.feedbackCount.text = resources.getQuantityString(R.plurals.review_count, count, count)
                    reviewCount = count
                    binding.oneStarCount.text = rating.countsByStar.one.toString()
                    binding.twoStarCount.text = rating.countsByStar.two.toString()
                    binding.threeStarCount.text = rating.countsByStar.three.toString()
                    binding.fourStarCount.text = rating.countsByStar.four.toString()
                    binding.fiveStarCount.text = rating.countsByStar.five.toString()
                    binding.oneStarProgress.progress = rating.percentOne
                    binding.twoStarProgress.progress = rating.percentTwo
                    binding.threeStarProgress.progress = rating.percentThree
                    binding.fourStarProgress.progress = rating.percentFour
                    binding.fiveStarProgress.progress = rating.percentFive
                }
                // Cleared after any non-empty state, so later pages and filtered results never
                // overwrite the header; it keeps the totals from the first non-empty state, even
                // after a tab such as negative-only is chosen.
                isFirstLoad = false
            } else {
                // The empty-state text follows the selected tab, and with no tab adapter it falls
                // through to the generic text.
                val text = when (tabAdapter?.selected) {
                    FeedbackType.FEEDBACK_TITLE_WITH_PHOTO -> getString(R.string.no_reviews_with_photo)
                    FeedbackType.FEEDBACK_TITLE_POSITIVE -> getString(R.string.no_positive_reviews)
                    FeedbackType.FEEDBACK_TITLE_NEGATIVE -> getString(R.string.no_negative_reviews)
                    else -> getString(R.string.no_review)
                }
                binding.emptyReviews.text = text
            }
        }

        viewModel.authRequired.observe(viewLifecycleOwner) { event ->
            if (!event.hasBeenHandled && event.getContentIfNotHandled() != null) {
                navigateToLoginBottomSheet {
                    // Reload the reviews from the first page once the user has logged in
                    redesignAdapter?.updateItems(emptyList())
                    // The page is reset before the request so that the request asks for page one.
                    viewModel.pageNumber = 1
                    redesignAdapter?.notifyDataSetChanged()
                    // This reload passes args.variants, as the filter reload does.
                    viewModel.getFeedbacks(args.sku, viewModel.pageNumber, args.variants)
                    // Posted on the activity's fragment manager, so a listener registered under
                    // this key anywhere in the activity can learn that login succeeded from the
                    // reaction button.
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "SUCCESS_AUTH_FROM_PDP_FEEDBACK_REACTION_BUTTON",
                        bundleOf()
                    )
                }
            }
        }

        viewModel.reactionResult.observe(viewLifecycleOwner) { event ->
            if (!event.hasBeenHandled) {
                // A null response resets the like and dislike counts to 0 and the reaction type to
                // an empty string.
                event.getContentIfNotHandled()?.let { (id, response) ->
                    redesignAdapter?.updateReaction(
                        reactedFeedbackId = id,
                        likeCount = response?.likes ?: 0,
                        dislikeCount = response?.dislikes ?: 0,
                        type = response?.yourReaction ?: ""
                    )
                }
            }
        }

        viewModel.summaryText.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { summary ->
                binding.summaryFeedback.visibility = View.VISIBLE
                summary.setFeedbacksSummaryFeedback(this)
            }
        }

        // Filter tab setup
        val adapter = FeedbackTabAdapter(viewModel.filterType) { type ->
            viewModel.filterType = type
            redesignAdapter?.updateItems(emptyList())
            viewModel.pageNumber = 1
            viewModel.getFeedbacks(args.sku, viewModel.pageNumber, args.variants)
        }
        // One tab per FeedbackType constant, in declaration order.
        adapter.setItems(FeedbackType.entries)
        binding.tabs.adapter = adapter
        tabAdapter = adapter

        // RecyclerView setup
        val redesign = FeedbackAdapterRedesign(
            onReactionClick = { feedBackId, newReaction, oldReaction ->
                viewModel.checkAuthAndSendReaction(feedBackId, newReaction, oldReaction)
            },
            onPreviewClick = { position, videos, photos ->
                val bundle = bundleOf(
                    "images" to ArrayList(photos),
                    "initialPosition" to position,
                    "videos" to videos
                )
                findNavController().navigate(
                    R.id.action_global_feedbackGalleryFragment,
                    bundle
                )
            }
        )
        binding.reviews.adapter = redesign
        redesignAdapter = redesign

        binding.reviews.addOnScrollListener(PaginationScrollListener(this))
        // Called only after both adapters are attached, so a state posted at once already finds
        // redesignAdapter set.
        viewModel.initLoadIfNeeded(args.sku, args.variants)
    }

    override fun onDestroyView() {
        // The adapters are cleared before super so that they do not outlive the view they were
        // attached to.
        redesignAdapter = null
        tabAdapter = null
        super.onDestroyView()
    }
}
