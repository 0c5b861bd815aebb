/*
 * Shows a full-screen bank picker for statements: a top bar with a close icon, a scrollable column
 * with one bordered card per bank, and a footer "continue" button. No selection state is kept
 * here. Each card reports the tapped bank through onChoseBank, and the caller must pass back a new
 * banks list with isSelected updated for the border and radio button to change. continueClick
 * takes no argument, so the caller must also remember which bank was chosen.
 */
@file:JvmName("StatementsScreen")

package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kz.lanvotia.broker.model.SelectBankForStatementUI
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSIconWithText
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import icons.CrossIcon
import app.pds.icons.IconColor
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

/**
 * Lays out the three PageContainer slots (top bar, scrollable list, footer) and passes the
 * callbacks down to them without changing them; onDismiss is wired only to the cross icon.
 */
@Composable
fun Statements(
    banks: List<SelectBankForStatementUI>,
    onChoseBank: (SelectBankForStatementUI) -> Unit,
    onDismiss: () -> Unit,
    continueClick: () -> Unit,
) {
    // Read once here for the container background; the nested slots read PDSTheme.colors again
    // directly, and both give the same theme colors.
    val colors = PDSTheme.colors
    PageContainer(
        modifier = Modifier.background(color = colors.background.primary, shape = RectangleShape),
        content = {
            PdsTopAppBar(
                content = { Text(text = stringResource(R.string.choose_bank)) },
                navigationIcon = {
                    PdsIcon(
                        icon = CrossIcon.linear,
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = { onDismiss() }
                        ),
                        color = IconColor.grey90
                    )
                },
                color = PDSTheme.colors.background.primary,
            )
        },
        centerContent = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState(), enabled = true)
                    .background(color = PDSTheme.colors.background.primary, shape = RectangleShape)
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Cards appear in list order with no sorting or filtering; an empty list leaves
                // the column blank while the footer button stays shown.
                banks.forEach { ui ->
                    ChooseBank(ui, onChoseBank)
                }
            }
        },
        footer = {
            Box(
                modifier = Modifier.background(
                    color = PDSTheme.colors.background.primary,
                    shape = RectangleShape
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The button state is fixed to Enabled, so the continue action fires whether or
                // not any bank is selected.
                PDSButton(
                    onClick = { continueClick() },
                    text = stringResource(R.string.button_continue),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.ACCENT,
                    state = ButtonState.Enabled,
                )
            }
        }
    )
}

/**
 * Draws one tappable bank card whose look comes entirely from ui: the border colour and radio
 * selection come from isSelected, and the radio's enabled flag comes from bic.
 */
@Composable
fun ChooseBank(ui: SelectBankForStatementUI, onChoseBank: (SelectBankForStatementUI) -> Unit) {
    // A bank with an empty bic (for example "") gets a disabled radio button; this flag only goes
    // into the radio state, and the card's clickable below does not read it.
    val state = PDSRadioButtonState(
        enabled = ui.bic.isNotEmpty(), selected = ui.isSelected
    )

    // Shared by the Surface shape and its border so the 1 dp outline follows the 12 dp rounded
    // corners.
    val shape = RoundedCornerShape(12.dp)
    // Selected bank gets the highlighted border
    val borderColor = when (state.selected) {
        true -> PDSTheme.colors.brand.blue100
        else -> PDSTheme.colors.base.grey30
    }
    // Padding comes before clickable, so the 2 dp/4 dp margin around each card is spacing between
    // cards and does not respond to taps; taps inside report this bank.
    Surface(
        modifier = Modifier
            .padding(horizontal = 2.dp, vertical = 4.dp)
            .clickable { onChoseBank(ui) },
        shape = shape,
        border = BorderStroke(1.dp, borderColor),
        content = {
            Row(
                modifier = Modifier
                    .background(color = PDSTheme.colors.background.primary, shape = RectangleShape)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Being the only weighted child in the Row, it takes all width left after the
                // radio button, so the value 2f itself has no effect; the circle clip applies to
                // the whole icon-and-text block.
                PDSIconWithText(
                    modifier = Modifier
                        .weight(2f)
                        .clip(CircleShape),
                    icon = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(ui.logo)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp),
                            contentScale = ContentScale.Fit
                        )
                    },
                    text = {
                        Text(
                            text = ui.title,
                            modifier = Modifier.padding(start = 8.dp),
                            color = PDSTheme.colors.base.black,
                            style = PDSTheme.typography.regular.small
                        )
                    }
                )
                // Its onClick calls the same onChoseBank(ui) as the card, so tapping the radio or
                // the card body gives the same result.
                PDSRadioButton(
                    size = Size.L,
                    state = state,
                    onClick = { onChoseBank(ui) })
            }
        })
}
