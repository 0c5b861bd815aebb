/*
 * Shows the user's saved cards as a Compose screen and passes every user action to CardsViewModel.
 * onCreateView builds the toolbar and CardsView, and the card callbacks call the view model
 * directly. onViewCreated shows a one-time status snackbar from the navigation argument, starts
 * loading the cards, and observes two results. An add-card result opens its redirect URI. A delete
 * result shows a confirmation and reloads the list.
 */
package kz.lanvotia.mobile.screens.profile.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import events.EventObserver
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.screens.profile.cards.views.CardsView
import kz.lanvotia.mobile.screens.profile.cards.views.DeleteCardBottomSheet
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import common.openLink
import app.cards.CardsFragmentArgs
import app.cards.RedirectConfig

@AndroidEntryPoint
class CardsFragment : BaseFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and is shared by the composables and the observers.
     */
    private val viewModel: CardsViewModel by viewModels()
    private val navArgs: CardsFragmentArgs by navArgs()
    /**
     * An instance field outlives view recreation. When the user returns here from the back stack,
     * savedInstanceState is null, and this flag alone keeps the status snackbar from appearing
     * again.
     */
    private var statusShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        setContent {
            // Created once, outside the callbacks, so the state that showBottomSheet opens is the
            // same one DeleteCardBottomSheet gets to control.
            val bottomSheetState = rememberPdsModalBottomSheetState()
            PDSTheme {
                Column {
                    FixedToolbar(modifier = Modifier.layoutId("fixed_toolbar"), elevation = 0.dp)
                    CardsView(
                        onCardClick = { id, isSelected -> viewModel.selectAnotherCard(id, isSelected) },
                        onDeleteClick = {
                            showBottomSheet(bottomSheetState) {
                                // Confirming only asks the view model to delete. The snackbar and
                                // the reload happen when deleteCardResultLiveData emits, in
                                // onViewCreated.
                                DeleteCardBottomSheet(
                                    onConfirm = { viewModel.deleteCard(it) },
                                    scope = rememberCoroutineScope(),
                                    state = bottomSheetState,
                                )
                            }
                        },
                        onAddCardClick = { viewModel.addNewCard() },
                        onRefresh = { viewModel.loadCards() },
                    )
                }
            }
        }

    @Composable
    private fun FixedToolbar(
        modifier: Modifier,
        elevation: Dp,
    ) {
        TopAppBar(
            modifier = modifier,
            contentColor = PDSTheme.colors.content().primary,
            backgroundColor = PDSTheme.colors.background().base,
            elevation = elevation,
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    modifier =
                        Modifier.clickable {
                            // The toolbar has no handling of its own, so tapping the arrow just
                            // pops this destination off the navigation back stack.
                            findNavController().popBackStack()
                        },
                    contentDescription = null,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.my_cards),
                    style = PDSTheme.typography.bold.title,
                    color = PDSTheme.colors.content().secondary,
                    modifier = Modifier.weight(1f),
                )
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This only runs once, when the navigation argument is non-empty. Any value other than exactly
        // "success" shows the generic error message.
        if (savedInstanceState == null && !statusShown && navArgs.status.isNullOrEmpty().not()) {
            statusShown = true
            if (navArgs.status == "success") {
                showSnackBar(getString(R.string.card_added), isSuccess = true)
            } else {
                showSnackBar(getString(R.string.something_went_wrong), isSuccess = false)
            }
        }
        // Runs on every view creation, including a return from the back stack, so the list is
        // always fetched fresh.
        viewModel.loadCards()

        val onCardAdded = { card: RedirectConfig ->
            openLink(this, card.redirectUri)
        }
        // Each add-card result carries a RedirectConfig whose redirectUri is opened with openLink.
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed.
        viewModel.addCardResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver(onCardAdded),
        )

        // Any emission counts as a successful deletion. The green snackbar is shown, and loadCards
        // refreshes the list.
        viewModel.deleteCardResultLiveData.observe(viewLifecycleOwner) {
            showSnackBar(getString(R.string.card_deleted), isSuccess = true)
            viewModel.loadCards()
        }
    }

    /**
     * requireView throws if the fragment has no view, so this must only be called between
     * onCreateView and onDestroyView. The callers here run inside onViewCreated or a
     * view-lifecycle observer.
     */
    private fun showSnackBar(
        message: String,
        isSuccess: Boolean,
    ) {
        LanvotiaSnackBar
            .makeDefaults(
                view = requireView(),
                barColor = if (isSuccess) R.color.pds_green_30 else R.color.pds_red_90,
                message = message,
                iconRes = if (isSuccess) R.drawable.ic_success else R.drawable.ic_error,
            ).show()
        // Every success message also reloads the cards. For example, "success" in the navigation
        // argument shows "card added" and then fetches the list.
        if (isSuccess) {
            viewModel.loadCards()
        }
    }
}
