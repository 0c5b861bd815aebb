/*
 * Shows a screen for exchanging bonuses between two clients: a "from" card, a swap icon, a "to"
 * card, an amount input and a convert button. The fragment renders Compose content through
 * setContent and observes the state, loading and canConvert flows of
 * SuperAppBonusConverterViewModel. It forwards each user action (picking a client, swapping,
 * typing, converting) to that view model. On first composition it asks the view model to load
 * bonuses for the client passed in the arguments, then listens for conversion events and turns a
 * Default success into a formatted message for the navigator. Each tap on a card builds a fresh
 * bottom sheet through chooseClient for picking the client.
 */
package kz.lanvotia.superapp.bonus.converter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.fragment.findNavController
import bonusnavigation.SuperAppNavigator
import app.superapp.bonus.BonusUi
import clientui.displayName
import converterui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.setBottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.bonus.converter.components.SuperAppClientBottomSheet
import kz.lanvotia.superapp.bonus.converter.components.BonusConverter
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import moneyformat.bonusString
import moneyformat.formatBonus

@AndroidEntryPoint
class SuperAppBonusConverterFragment : BaseBindingFragment() {

    /**
     * Scoped to this fragment, so the same view model and its loaded bonuses survive configuration
     * changes.
     */
    private val viewModel by viewModels<SuperAppBonusConverterViewModel>()

    /**
     * Read once from the fragment arguments on first access; null when there are no arguments or
     * no value under the key. It is handed straight to loadBonuses.
     */
    private val selectedClient by lazy {
        arguments?.getString(PARAM_SELECTED_BONUS_CLIENT)
    }

    @Inject
    lateinit var navigator: SuperAppNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = setContent {
        // Delegated read, so every access, including inside the event collector below, sees the
        // latest emitted state rather than a snapshot.
        val state by viewModel.state.collectAsState()

        // Keyed on the view model, so loading and event collection start once per view model
        // instance and are not restarted on recomposition; they are cancelled when the content
        // leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.loadBonuses(selectedClient)
            launch {
                // Runs as a child coroutine of the effect, so events are collected for as long as
                // the screen is composed. Only the Default callback leads to navigation; any other
                // callback is ignored here.
                viewModel.convertEvents.collect { callback ->
                    if (callback == ConvertSuccessCallbacks.Default) {
                        // The message combines the sent amount (fromSum through bonusString) with
                        // the received amount. toSum is text, so it is parsed with toIntOrNull
                        // before formatBonus. Each amount gets the sign and client name appended
                        // by moneyWithClient.
                        val convertInfo = getString(
                            R.string.bonus_exchange_finish_info,
                            state.fromSum.bonusString().moneyWithClient(state.from?.client),
                            state.toSum.toIntOrNull().formatBonus().moneyWithClient(state.to?.client)
                        )
                        navigator.showConvertSuccess(this@SuperAppBonusConverterFragment, convertInfo)
                    }
                }
            }
        }

        val isLoading by viewModel.isLoading.collectAsState()

        PageContainer(
            content = {
                SuperAppHeader(
                    title = stringResource(R.string.bonus_exchanging),
                    onBack = { findNavController().popBackStack() },
                )
            },
            centerContent = {
                Column(
                    Modifier
                        .background(PDSTheme.colors.background.primary)
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The two flags start as false until the settings flows emit. They are passed
                    // to chooseClient, which maps them to the sheet's showAirba and showFresh.
                    val isFrom by viewModel.clientSettings.observeAirbaEnabled().collectAsState(initial = false)
                    val isTo by viewModel.clientSettings.observeFreshEnabled().collectAsState(initial = false)
                    BonusCardItem(
                        title = stringResource(id = R.string.bonus_exchange_from),
                        bonus = state.from,
                    ) {
                        // Opens the client picker with the full bonus list. The chosen item
                        // replaces only the "from" side, and the current "to" is passed back
                        // unchanged.
                        chooseClient(
                            isFrom = isFrom,
                            isTo = isTo,
                            titleRes = R.string.bonus_exchange_from,
                            bonusList = state.bonuses,
                        ) {
                            viewModel.setFrom(it, state.to)
                        }
                    }
                    // Tapping the icon asks the view model to swap the two sides; the screen just
                    // redraws from the new state.
                    Image(
                        painter = painterResource(R.drawable.ic_exchange),
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .clickable { viewModel.reverse() },
                        contentDescription = "exchange_icon"
                    )
                    BonusCardItem(
                        title = stringResource(id = R.string.bonus_exchange_to),
                        bonus = state.to,
                    ) {
                        chooseClient(
                            isFrom = isFrom,
                            isTo = isTo,
                            titleRes = R.string.bonus_exchange_to,
                            bonusList = state.bonuses,
                        ) {
                            // Mirror of the "from" card: only the "to" side changes, and the
                            // current "from" is kept.
                            viewModel.setTo(state.from, it)
                        }
                    }
                    // The input's enabled flag comes from the view model's canConvert flow, while
                    // the footer button reads state.canConvert.
                    val convertEnabled by viewModel.canConvert.collectAsState()
                    BonusConverter(
                        modifier = Modifier.padding(top = 30.dp),
                        state = state,
                        enabled = convertEnabled,
                        onTextChanged = { viewModel.setFromSum(it) },
                    )
                    // The text is shown only while an error is present in state, with 24dp of
                    // space above it.
                    if (state.errorMessage != null) {
                        PdsText(
                            text = state.message,
                            color = PDSTheme.colors.text.accent,
                            modifier = Modifier.padding(top = 24.dp),
                            style = PDSTheme.typography.headline.medium,
                        )
                    }
                }
                if (isLoading) {
                    // Drawn after the column inside centerContent and aligned to its center, so it
                    // overlays the form while isLoading is true.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(48.dp)
                            .height(48.dp),
                        color = PDSTheme.colors.brand.primary,
                        strokeWidth = 3.dp,
                    )
                }
            },
            footer = {
                PDSButton(
                    text = stringResource(id = R.string.bonus_exchange),
                    onClick = { viewModel.convert() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    size = ButtonSize.XL,
                    style = ButtonStyle.Airba,
                    state = if (state.canConvert && !isLoading) {
                        // Enabled only when the state allows conversion and nothing is loading.
                        // For example, canConvert true with isLoading true gives Disabled, which
                        // blocks a second convert tap during a request.
                        ButtonState.Enabled
                    } else {
                        ButtonState.Disabled
                    }
                )
            },
        )
    }

    /**
     * Draws one tappable card for a side of the exchange. With no bonus, it shows only the title
     * as a placeholder next to the chevron. With a bonus, it shows the client icon, the title over
     * the client's display name, and the bonus amount. The whole row calls onclick, and the
     * background is a fixed color literal rather than a theme color.
     */
    @Composable
    private fun BonusCardItem(
        title: String,
        bonus: BonusUi?,
        onclick: () -> Unit,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFF9FAFA))
                .clickable { onclick() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Placeholder path: the title in tertiary color carries the row height through its own
            // 20dp vertical padding.
            if (bonus == null) {
                PdsText(
                    text = title,
                    color = PDSTheme.colors.text.tertiary,
                    style = PDSTheme.typography.body.regular,
                    modifier = Modifier.padding(vertical = 20.dp),
                )
            }
            // Takes the remaining width in both cases, which keeps the chevron at the end; with no
            // bonus it is empty and has no padding.
            Row(
                Modifier
                    .weight(1f)
                    .padding(vertical = if (bonus != null) 12.dp else 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (bonus != null) {
                    // Only FRESH, LANVOTIA and AIRBA have an icon; any other client is drawn
                    // without one, and its text starts right after the padding.
                    when (bonus.client) {
                        SuperAppClient.FRESH -> Image(
                            painterResource(id = R.drawable.ic_notification_fresh_square),
                            contentDescription = null,
                            modifier = Modifier,
                        )

                        SuperAppClient.LANVOTIA -> Image(
                            painterResource(R.drawable.ic_notification_lanvotia_square),
                            contentDescription = null,
                            modifier = Modifier,
                        )

                        SuperAppClient.AIRBA -> Image(
                            painterResource(R.drawable.ic_notification_airba_square),
                            contentDescription = null,
                            modifier = Modifier,
                        )

                        else -> Unit
                    }
                    // Weight 1 lets the title and name take the free space, pushing the amount
                    // against the right edge.
                    Column(Modifier
                        .weight(1f)
                        .padding(start = 8.dp)) {
                        PdsText(
                            text = title,
                            color = PDSTheme.colors.text.secondary,
                            style = PDSTheme.typography.body.bold,
                        )
                        PdsText(
                            text = bonus.client.displayName(),
                            color = PDSTheme.colors.text.primary,
                            style = PDSTheme.typography.body.regular,
                        )
                    }
                    // The amount is formatted by bonusString and followed by the same sign that
                    // moneyWithClient appends.
                    PdsText(
                        text = "${bonus.bonus.bonusString()} \u0411",
                        color = PDSTheme.colors.text.accent,
                        modifier = Modifier.padding(end = 8.dp),
                        style = PDSTheme.typography.headline.regular,
                    )
                }
            }
            // Drawn in both states as a hint that the card opens a picker.
            Image(
                painterResource(R.drawable.ic_chevron_down_linear24),
                contentDescription = null,
                modifier = Modifier,
            )
        }
    }

    /**
     * Opens a bottom sheet listing bonusList for the user to pick a client. It builds a new sheet
     * state on every call, so no sheet state is shared between the two cards or kept between taps.
     * The picked item goes to onCardSelected unchanged. isFrom and isTo only decide the showAirba
     * and showFresh flags of the sheet.
     */
    private fun chooseClient(
        isFrom: Boolean,
        isTo: Boolean,
        titleRes: Int,
        bonusList: List<BonusUi>,
        onCardSelected: (BonusUi) -> Unit,
    ) {
        // skipHalfExpanded is set so the sheet does not stop at a half-expanded position.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)

        setBottomSheetContent(sheetState = sheetState) {
            // The same state object is given to the sheet content, so the sheet can control its
            // own visibility through it.
            SuperAppClientBottomSheet(
                showAirba = isFrom,
                showFresh = isTo,
                clientsBonus = bonusList,
                title = stringResource(titleRes),
                bottomSheetState = sheetState,
                onClick = onCardSelected,
            )
        }
    }

    // Formatted amount followed by the currency sign and the client name
    private fun String.moneyWithClient(client: SuperAppClient?): String {
        val name = client?.displayName()
        return "$this \u0411 $name"
    }

    /**
     * Argument key the caller uses to preselect a bonus client; it is read by selectedClient.
     */
    private companion object {
        private const val PARAM_SELECTED_BONUS_CLIENT = "selected"
    }
}
