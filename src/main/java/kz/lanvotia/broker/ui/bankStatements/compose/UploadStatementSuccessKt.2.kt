/*
 * Renders the success screen shown after a bank statement upload. It shows a close icon in the top
 * bar, an animation, and a card with the statement title, its size in kilobytes and a reload icon.
 * When a bank is given, it also shows that bank's logo, title and bic, with a full-width button in
 * the bottom bar. The screen keeps no state of its own and hands every user action back through
 * its three callbacks. ChosenBank has no layout container of its own, so its elements stack in the
 * caller's centered Column.
 */
package kz.lanvotia.broker.ui.bankStatements.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import icons.CrossIcon
import formatting.formatNumber
import app.pds.icons.IconColor
import kz.lanvotia.broker.model.SelectBankForStatementUI
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.icons2.RefreshIcons
import theme.pdsColors
import theme.pdsTypography

/**
 * sizeMb is taken as megabytes and only used for display. A null bank hides the bank block and
 * makes the button report an empty string.
 */
@Composable
fun UploadBankStatementSuccess(
    onReloadStatement: () -> Unit,
    onDismiss: () -> Unit,
    onShowBrokerOffers: (String) -> Unit,
    sizeMb: Double,
    bank: SelectBankForStatementUI?
) {

    // The composition is read through a by delegate, so the screen recomposes once it has loaded;
    // until then its value is null and the animation has nothing to draw.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.wow))
    // Uses a binary factor, so 1.5 MB becomes 1536.0 before formatNumber formats it.
    val sizeInKb = sizeMb * 1024
    // PageContainer gets three slots: topBar, content and bottomBar. In the top bar, the close
    // icon's clickable passes indication as null, so a tap calls onDismiss with no ripple.
    PageContainer(
        topBar = {
            PdsTopAppBar(
                title = {},
                iconBegin = {
                    renderIcon(
                        icon = CrossIcon.linear,
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = { onDismiss() }
                        ),
                        color = IconColor.grey65
                    )
                },
                backgroundColor = PDSTheme.colors.background.primary,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .background(
                        color = pdsColors().background.primary,
                        shape = RectangleShape
                    )
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Plays 100 times and then stops, rather than looping forever. Padding is applied
                // after size, so the drawing area is 160 by 128 dp, not 160 square.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .size(160.dp)
                        .padding(bottom = 32.dp),
                    iterations = 100
                )
                // The border comes before the padding, so the 12 dp inset falls inside the rounded
                // outline and the card's contents sit away from its edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = pdsColors().neutral.outline,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_pdf_linear24),
                        contentDescription = "pdf_icon",
                        colorFilter = ColorFilter.tint(pdsColors().icon.primary)
                    )

                    // weight(1f) gives this column all the width left after the two icons, which
                    // keeps the refresh icon at the card's right edge.
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f)
                    ) {
                        Text(
                            text = stringResource(R.string.bank_statement_title),
                            color = pdsColors().neutral.primary,
                            style = pdsTypography().body.medium,
                        )
                        // The unit label is added after formatting, so formatNumber only decides
                        // how the number itself looks.
                        Text(
                            text = formatNumber(sizeInKb) + " КБ",
                            color = pdsColors().neutral.secondary,
                            style = pdsTypography().body.small,
                        )
                    }
                    // Unlike the close icon, this clickable keeps the default indication, so a tap
                    // shows feedback and then calls onReloadStatement.
                    renderIcon(
                        icon = RefreshIcons.refreshLinear,
                        modifier = Modifier.clickable(onClick = { onReloadStatement() }),
                        color = IconColor.grey30
                    )
                }
                // Without a bank, the content ends at the statement card.
                if (bank != null) {
                    ChosenBank(bank)
                }
            }
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = PDSTheme.colors.background.primary,
                        shape = RectangleShape
                    )
                    .padding(16.dp)
            ) {
                // A null bank sends an empty string as the bic. The button state is fixed to
                // Enabled, so this can happen when no bank was chosen.
                PDSButton(
                    onClick = { onShowBrokerOffers(bank?.bic ?: "") },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.next_to_bank_offers),
                    size = ButtonSize.L,
                    style = ButtonStyle.ACCENT,
                    state = ButtonState.Enabled
                )
            }
        }
    )
}

/**
 * Emits four elements straight into the calling scope. Their spacing comes only from each
 * element's top padding, and their horizontal centering comes from the caller's Column.
 */
@Composable
fun ChosenBank(bank: SelectBankForStatementUI) {
    // The 68 dp top padding separates the logo from the statement card above it. The logo has no
    // content description.
    AsyncImage(
        model = bank.logo,
        contentDescription = null,
        modifier = Modifier
            .padding(top = 68.dp)
            .size(48.dp)
    )
    PdsText(
        text = bank.title,
        modifier = Modifier
            .padding(top = 8.dp),
        color = pdsColors().neutral.regular,
        style = pdsTypography().heading.large
    )
    // This label and the value below it share neutral.regular, but the label uses the heading
    // style while the bic text uses the body style.
    PdsText(
        text = stringResource(R.string.bank_bic),
        modifier = Modifier
            .padding(top = 24.dp),
        color = pdsColors().neutral.regular,
        style = pdsTypography().heading.medium
    )
    // Shows bank.bic as given; this is the same value the bottom button passes on when a bank is
    // set.
    PdsText(
        text = bank.bic,
        modifier = Modifier
            .padding(top = 8.dp),
        color = pdsColors().neutral.regular,
        style = pdsTypography().body.medium
    )
}
