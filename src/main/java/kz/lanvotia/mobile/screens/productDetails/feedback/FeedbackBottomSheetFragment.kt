/*
 * Shows a product's reviews in a dialog: a rating summary, filter tabs, a paged review list, an
 * optional review summary and an inline login flow. The fragment hands the SKU and variants from
 * its arguments to FeedbackViewModel and draws what the view model's LiveData streams emit. Tab
 * changes and a finished login both clear the list, set pageNumber back to 1 and request the first
 * page again. Later pages are requested through loadNextPage, which the scroll listener calls.
 * Reactions that need a signed-in user bring up login and OTP sheets, and after login the fragment
 * posts a fragment result on the activity.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import analytics.SmartReviewAnalytics
import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import basefragment.BindingFragment
import basefragment.PaginationScrollListener
import evbera.attachModalSheet
import app.binding.FeedbackFragmentBinding
import app.filter2.BottomSheetShowListener
import formatting.PhoneFormatter
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterRedesign
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackTabAdapter
import kz.lanvotia.mobile.screens.productDetails.summaryFeedback.SummaryContent
import mapper.AddressMapperUtils

/**
 * A bottom-sheet dialog whose view is a FeedbackFragmentBinding; onCreateDialog and dismiss come
 * from the BindingFragment base.
 */
class FeedbackBottomSheetFragment :
    BindingFragment<FeedbackFragmentBinding>(FeedbackFragmentBinding::inflate) {

    /**
     * Scoped to the fragment rather than its view, so the filter and page number outlive view
     * recreation.
     */
    private val viewModel: FeedbackViewModel by viewModels()
    /**
     * Read lazily on first use, so a fragment created without the "ARGUMENTS" key fails only then,
     * when the null result is cast to a non-null type.
     */
    private val args: FeedbackBottomSheetArguments by lazy {
        arguments?.getSerializable("ARGUMENTS") as FeedbackBottomSheetArguments
    }
    /**
     * Holds the total review count from the first non-empty result.
     */
    private var reviewCount = 0
    /**
     * Both adapters are created in onViewCreated, so the observers reach them through safe calls.
     */
    private var redesignAdapter: FeedbackAdapterRedesign? = null
    private var tabAdapter: FeedbackTabAdapter? = null

    /**
     * Lateinit: must be set before any summary text arrives, or the summary observer throws.
     */
    lateinit var smartReviewAnalytics: SmartReviewAnalytics

    // The rating summary is filled only from the first non-empty result
    @Volatile
    private var isFirstLoad = true

    companion object {
        /**
         * Builds the bundle this fragment reads in args, with the SKU and the second constructor
         * argument left null.
         */
        fun create(sku: String) = bundleOf(
            "ARGUMENTS" to FeedbackBottomSheetArguments(sku, null)
        )
    }

    /** The next page of the reviews, under the chosen filter (asked by the list's pagination listener). */
    internal fun loadNextPage() = viewModel.getFeedbacks(args.sku, viewModel.pageNumber, args.variants)

    /**
     * Sets the show listener on the dialog the base class builds, before that dialog is returned
     * to be shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.reviews)
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // Each emission hands its review list to the adapter and shows the empty layout only when
        // that list is empty.
        viewModel.reviews.observe(this.viewLifecycleOwner) { data ->
            redesignAdapter?.updateItems(data.review)
            binding.emptyCommentsLayout.visibility =
                if (data.review.isEmpty()) View.VISIBLE else View.GONE
            if (data.review.isNotEmpty()) {
                val rating = data.rating
                val feedbackCount = data.count
                // Later pages and filter changes pass this guard without touching the summary,
                // because nothing in this class sets the flag back to true.
                if (isFirstLoad) {
                    binding.ratingStars.setRating(rating.ratingTotal)
                    // Uses the default locale, so a total of 4.567 shows as "4.57" or "4,57"
                    // depending on the device.
                    binding.ratingValue.text = String.format("%.2f", rating.ratingTotal)
                    // The count both picks the plural form and fills its placeholder.
                    binding.feedbackCount.text = resources.getQuantityString(
                        R.plurals.review_count,
                        feedbackCount,
                        feedbackCount,
                    )
                    reviewCount = feedbackCount
                    binding.oneStarCount.text = rating.countsByStar.one.toString()
                    binding.twoStarCount.text = rating.countsByStar.two.toString()
                    binding.threeStarCount.text = rating.countsByStar.three.toString()
                    binding.fourStarCount.text = rating.countsByStar.four.toString()
                    binding.fiveStarCount.text = rating.countsByStar.five.toString()
                    // Each bar takes the matching per-star percentage straight from the rating.
                    binding.oneStarProgress.progress = rating.percentOne
                    binding.twoStarProgress.progress = rating.percentTwo
                    binding.threeStarProgress.progress = rating.percentThree
                    binding.fourStarProgress.progress = rating.percentFour
                    binding.fiveStarProgress.progress = rating.percentFive
                }
                isFirstLoad = false
            } else {
                // The empty message follows the selected tab: the positive tab gets
                // no_positive_reviews, and any other tab, or no tab adapter yet, gets no_review.
                binding.emptyReviews.text =
                    when (tabAdapter?.selected) {
                        FeedbackType.FEEDBACK_TITLE_WITH_PHOTO ->
                            getString(R.string.no_reviews_with_photo)

                        FeedbackType.FEEDBACK_TITLE_POSITIVE -> getString(R.string.no_positive_reviews)
                        FeedbackType.FEEDBACK_TITLE_NEGATIVE -> getString(R.string.no_negative_reviews)
                        else -> getString(R.string.no_review)
                    }
            }
        }

        // Returns early when the event was already handled or carries no content, so one auth
        // request opens one login sheet.
        viewModel.authRequired.observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled || event.getContentIfNotHandled() == null) {
                return@observe
            }
            // Two fresh states per event, one for the login sheet and one for the OTP sheet, so
            // each can be hidden on its own.
            val modalBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            val otpBottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            attachModalSheet(modalBottomSheetState) {
                // The login sheet's coroutine scope is kept so that the OTP callback further down
                // can suspend on hiding this sheet.
                val scope = rememberCoroutineScope()
                LoginBottomSheetScreen(
                    modalBottomSheetState = modalBottomSheetState,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    showOtp = {
                            phone, registerStatus ->
                        attachModalSheet(otpBottomSheetState) {
                            val otpScope = rememberCoroutineScope()
                            val formattedPhone = PhoneFormatter.formatPhone(phone)
                            // True only when a register status came back and needsRegistration
                            // says so; it is passed on as isScroll.
                            val isNotRegistered = registerStatus != null && AddressMapperUtils.needsRegistration(registerStatus)
                            // On a received OTP, both sheets are hidden and the list is emptied.
                            // The page goes back to 1, the first page is fetched again, and an
                            // empty result is posted under
                            // "SUCCESS_AUTH_FROM_PDP_FEEDBACK_REACTION_BUTTON" on the activity's
                            // fragment manager for whoever listens there.
                            AuthOtpBottomSheetScreen(
                                phoneNumber = formattedPhone,
                                isScroll = isNotRegistered,
                                onReceiveOTP = {
                                    scope.launch { modalBottomSheetState.hide() }
                                    otpScope.launch { otpBottomSheetState.hide() }
                                    redesignAdapter?.updateItems(listOf())
                                    viewModel.pageNumber = 1
                                    redesignAdapter?.notifyDataSetChanged()
                                    viewModel.getFeedbacks(args.sku, viewModel.pageNumber, args.variants)
                                    requireActivity().supportFragmentManager.setFragmentResult(
                                        "SUCCESS_AUTH_FROM_PDP_FEEDBACK_REACTION_BUTTON",
                                        bundleOf(),
                                    )
                                },
                                sheetState = otpBottomSheetState,
                                modifier = Modifier.fillMaxWidth(),
                                header = {
                                    otpBottomSheetHeader(
                                        state = otpBottomSheetState,
                                    )
                                },
                                content = {
                                    Column(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {
                                        // Centered inside a column whose other children
                                        // start-align.
                                        otpPhoneHelperText(
                                            Modifier.align(Alignment.CenterHorizontally),
                                            formattedPhone,
                                        )
                                    }
                                },
                            )
                        }
                    },
                    header = {},
                )
            }
        }
        // The result is a pair of the feedback id and its new counts; a null second part resets
        // likes and dislikes to 0 and the reaction type to an empty string.
        viewModel.reactionResult.observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe

            event.getContentIfNotHandled()?.let { result ->
                redesignAdapter?.let { adp ->
                    val (id, res) = result
                    adp.updateReaction(
                        reactedFeedbackId = id,
                        likeCount = res?.likes ?: 0,
                        dislikeCount = res?.dislikes ?: 0,
                        type = res?.yourReaction ?: ""
                    )
                }
            }
        }
        // Each summary event is shown once: the view becomes visible, the shown event goes to
        // analytics and the Compose content is set.
        viewModel.summaryText.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { summaryFeedback ->
                binding.summaryFeedback.isVisible = true
                smartReviewAnalytics.onSummaryShown()
                binding.summaryFeedback.setContent {
                    SummaryContent(text = summaryFeedback, smartReviewAnalytics, true, this)
                }
            }
        }

        // The tab adapter starts from the view model's filter. getFeedbacks takes no filter
        // argument, so the new filter is stored on the view model before the list is cleared and
        // page 1 is requested.
        tabAdapter = FeedbackTabAdapter(viewModel.filterType) { newFilter: FeedbackType ->
            viewModel.filterType = newFilter
            redesignAdapter?.updateItems(listOf())
            viewModel.pageNumber = 1
            viewModel.getFeedbacks(args.sku, viewModel.pageNumber, variants = args.variants)
        }.also {
            // One tab per FeedbackType entry, in the enum's declared order.
            it.setItems(items = FeedbackType.entries)
            binding.tabs.adapter = it
        }

        // A reaction click passes the feedback id with the new and previous reaction to the view
        // model; what comes back reaches the authRequired and reactionResult observers above.
        redesignAdapter = FeedbackAdapterRedesign(
            onReactionClick = { feedBackId, newReaction, oldReaction ->
                viewModel.checkAuthAndSendReaction(
                    feedBackId = feedBackId,
                    newReaction = newReaction,
                    reaction = oldReaction
                )
            },
            onPreviewClick = { position, videos, photos ->
                findNavController().navigate(
                    resId = R.id.action_global_feedbackGalleryFragment,
                    args = bundleOf(
                        "images" to ArrayList(photos),
                        "initialPosition" to position,
                        "videos" to videos
                    )
                )
            },
        ).also { binding.reviews.adapter = it }

        // The listener is given this fragment and calls its loadNextPage as the list scrolls.
        binding.reviews.addOnScrollListener(PaginationScrollListener(this))

        // Comes last so both adapters already exist when the first reviews arrive; earlier, the
        // safe calls in the observers would drop that data.
        viewModel.initLoadIfNeeded(args.sku, args.variants)
    }

    /**
     * The home item dismisses the dialog, just as the toolbar's back icon does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                dismiss()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
