/*
 * Shows a user's feedback in three lists (on moderation, published, and products still waiting for
 * feedback), driven by the FeedbackViewModel's myFeedbacks stream, with a progress bar and an
 * empty-state view. onViewCreated sets up the toolbar, registers the observer and only then asks
 * the view model to load. Each Success builds the three adapters anew and shows or hides each
 * list, and its header where there is one, by whether its data is empty. Item clicks go to the
 * feedback detail or create-feedback screens through navigation, while product clicks in every
 * list go through the shared openProductReview helper.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.feedback

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.feedback.base.BaseUserFeedbacksFragment
import common.ProductDetailsNavigation as ProductReviewArgs
import app.feedback.adapter.FeedbackProductItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.databinding.FragmentUserFeedbacksBinding
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.OnModerationFeedbackAdapter
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.PublishedFeedbackAdapter
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.WaitingFeedbackAdapter
import navigator.ProductReviewNavigator
import androidx.core.content.ContextCompat as a_2
import result.Result2

/**
 * The generated inflate function is handed to the base class, and every view this fragment touches
 * is reached through its binding property.
 */
class UserFeedbacksFragment :
    BaseUserFeedbacksFragment<FragmentUserFeedbacksBinding>(FragmentUserFeedbacksBinding::inflate) {
    /**
     * Scoped to this fragment by viewModels(), so the instance and its myFeedbacks data outlive
     * view re-creation and configuration changes, but not the fragment itself.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    companion object {
        // An extension on the fragment inside the companion, so adapter callbacks can call it with
        // the fragment as receiver and reach findNavController(). Only sku, title and type of the
        // item are read: a type of "service" maps the category to "services", and any other type,
        // e.g. "goods", leaves it null.
        fun UserFeedbacksFragment.openProductReview(item: FeedbackProductItem) {
            ProductReviewNavigator.navigate(
                findNavController(),
                ProductReviewArgs(
                    referrer = AppScreen(Screen.UserFeedbacks),
                    sku = item.sku,
                    title = item.title,
                    image = "",
                    reesBlockId = "",
                    -1,
                    categoryType = if (item.type == "service") "services" else null,
                    null,
                    null,
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into options-menu callbacks so onOptionsItemSelected below receives the home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item pops one destination off the back stack, but the return value still comes
        // from super.
        if (item.itemId == android.R.id.home)
            findNavController().popBackStack()

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up in code: a title, a back icon loaded through a_2, and a navigation
        // click that pops the back stack just as the home menu item does.
        binding.feedbacksToolbar.title = getString(R.string.my_feedbacks)
        binding.feedbacksToolbar.navigationIcon =
            a_2.getDrawable(requireContext(), R.drawable.ic_black_back)
        binding.feedbacksToolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed and
        // never touches a stale binding; the next onViewCreated registers it again.
        viewModel.myFeedbacks.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Loading -> {
                    binding.progressBar.isVisible = true
                }
                is Result2.Error -> {
                    // An error only hides the spinner; the lists and the empty-state view keep
                    // whatever they showed before.
                    binding.progressBar.isVisible = false
                }
                is Result2.Success -> {
                    binding.progressBar.isVisible = false
                    // The empty state needs all three lists empty; one non-empty list takes the
                    // else branch, e.g. 0 approved, 2 waiting and 0 on moderation shows only the
                    // waiting section.
                    if (result.value.approvedFeedbacks.isEmpty() &&
                        result.value.needFeedbackProducts.isEmpty() &&
                        result.value.onModerationFeedbacks.isEmpty()
                    ) {
                        binding.noFeedback.root.isVisible = true
                    } else {
                        if (result.value.onModerationFeedbacks.isNotEmpty()) {
                            // A new adapter is built on every Success, filled, then attached. Its
                            // item click opens the feedback detail with showModerationDate set to
                            // true, a key the published list does not pass.
                            OnModerationFeedbackAdapter(
                                onClickListener = { reviewId ->
                                    findNavController().navigate(
                                        R.id.action_userFeedbacksFragment_to_userFeedbackInfoFragment,
                                        bundleOf(
                                            "feedbackId" to reviewId,
                                            "showModerationDate" to true
                                        )
                                    )
                                },
                                onProductClickListener = { product -> openProductReview(product) },
                            ).apply {
                                updateItems(result.value.onModerationFeedbacks)
                                binding.rvFeedbacksOnModeration.adapter = this
                            }.also { binding.rvFeedbacksOnModeration.isVisible = true }
                        } else {
                            binding.rvFeedbacksOnModeration.isVisible = false
                        }

                        // The published and waiting sections each toggle a header view along with
                        // their RecyclerView; the moderation section toggles only its list.
                        if (result.value.approvedFeedbacks.isNotEmpty()) {
                            PublishedFeedbackAdapter(
                                onClickListener = { reviewId ->
                                    findNavController().navigate(
                                        R.id.action_userFeedbacksFragment_to_userFeedbackInfoFragment,
                                        bundleOf(
                                            "feedbackId" to reviewId
                                        )
                                    )
                                },
                                onProductClickListener = { product -> openProductReview(product) },
                            ).apply {
                                updateItems(result.value.approvedFeedbacks)
                                binding.rvPublishedFeedbacks.adapter = this
                            }.also {
                                binding.publishedFeedback.isVisible = true
                                binding.rvPublishedFeedbacks.isVisible = true
                            }
                        } else {
                            binding.publishedFeedback.isVisible = false
                            binding.rvPublishedFeedbacks.isVisible = false
                        }

                        if (result.value.needFeedbackProducts.isNotEmpty()) {
                            // Item clicks here go to createFeedbackFragment by destination id
                            // rather than by an action, passing the clicked product id under the
                            // key reviewId.
                            WaitingFeedbackAdapter(
                                onClickListener = { productId ->
                                    findNavController().navigate(
                                        R.id.createFeedbackFragment,
                                        bundleOf("reviewId" to productId)
                                    )
                                },
                                onProductClickListener = { product -> openProductReview(product) },
                            ).apply {
                                updateItems(result.value.needFeedbackProducts)
                                binding.rvWaitingFeedback.adapter = this
                            }.also {
                                binding.waitingFeedback.isVisible = true
                                binding.rvWaitingFeedback.isVisible = true
                            }
                        } else {
                            binding.waitingFeedback.isVisible = false
                            binding.rvWaitingFeedback.isVisible = false
                        }

                        // Reached only when some list had data, so the empty-state view is hidden
                        // once the sections are set.
                        binding.noFeedback.root.isVisible = false
                    }
                }
                else -> {}
            }
        }
        // Runs after the observer is registered and again on every view creation, e.g. when coming
        // back to this screen from a detail page, so the load is requested each time.
        viewModel.getAllFeedbacks()

    }
}
