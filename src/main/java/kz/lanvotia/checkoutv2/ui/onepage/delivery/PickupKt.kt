/*
 * Compose UI for choosing a pickup point, with one card shown before any store is picked and
 * another describing the picked store. PickupChosenEmpty only shows a prompt and passes taps to
 * the caller's callback. CreateChosenStoreBlock reads a StoreAdapterModel and delegates the
 * availability line to BuildAvailableAnnotatedText. The composables hold no state and share none,
 * so their output depends only on their parameters, theme and resources.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.delivery.DeliveryHelpers.getDayLabel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel

@Composable
fun PickupChosenEmpty(chooseStoreListener: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            )
            .border(
                width = 1.dp,
                color = PDSTheme.colors.surface.surfaceVariant,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // createRefs hands out four references, and each child binds one through constrainAs;
        // links may name a reference whose composable is declared further down, as with mapMarker
        // here, because all constraints are resolved together.
        val (mapMarker,
            titleText,
            visitTodayText,
            chooseButton) = createRefs()

        Text(
            text = stringResource(R.string.choose_pickup_point),
            modifier = Modifier
                .constrainAs(titleText) {
                    top.linkTo(parent.top)
                    // The 20dp start padding below sets the gap between the marker and the title.
                    start.linkTo(mapMarker.end)
                }
                .padding(
                    start = 20.dp,
                    top = 24.dp
                ),
            color = PDSTheme.colors.surface.textPrimary,
            style = PDSTheme.typography.heading.large
        )

        Text(
            text = "Доступно сегодня, бесплатно",
            modifier = Modifier
                .constrainAs(visitTodayText) {
                    // The subtitle stacks under the title and keeps the same horizontal anchor, so
                    // both texts share one left edge past the marker.
                    top.linkTo(titleText.bottom)
                    start.linkTo(mapMarker.end)
                }
                .padding(
                    start = 20.dp,
                    top = 2.dp
                ),
            color = PDSTheme.colors.surface.textTertiary,
            style = PDSTheme.typography.body.regular14
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_orange),
            modifier = Modifier
                .constrainAs(mapMarker) {
                    // Only a horizontal link is given, so the marker stays at the parent's top and
                    // its 37dp top padding alone sets how far down it sits, near the text block
                    // that starts 24dp down.
                    start.linkTo(parent.start)
                }
                .padding(
                    start = 16.dp,
                    top = 37.dp
                ),
            contentDescription = null
        )

        PDSButton(
            onClick = { chooseStoreListener.invoke() },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(chooseButton) {
                    // The button has only a top link, and fillMaxWidth spans the card; its 16dp
                    // padding, applied after constrainAs, insets it on every side.
                    top.linkTo(visitTodayText.bottom)
                }
                .padding(16.dp),
            text = stringResource(id = R.string.choose),
            size = ButtonSize.XXL,
            style = ButtonStyle.SECONDARY,
            state = ButtonState.Enabled
        )
    }
}

/**
 * Padding before the border acts as an outer margin, while the padding after it is inner spacing
 * with no end or bottom part, so the children's own bottom padding closes the card.
 */
@Composable
fun CreateChosenStoreBlock(store: StoreAdapterModel) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 4.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = PDSTheme.colors.surface.surfaceVariant,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 16.dp,
                top = 14.dp
            )
    ) {
        Text(
            text = store.name,
            color = PDSTheme.colors.surface.textPrimary,
            style = PDSTheme.typography.heading.medium
        )
        Text(
            text = store.address,
            color = PDSTheme.colors.surface.textSecondary,
            style = PDSTheme.typography.body.regular14
        )
        // isShowCase is read once and drives both the padding and the badge, so the card ends 12dp
        // below its last line either way: false gives the availability text 12dp, true gives it 0
        // and the badge 12dp.
        val isShowCase = store.isShowCase
        // The showcase label below carries the bottom spacing when shown
        BuildAvailableAnnotatedText(
            store = store,
            modifier = Modifier.padding(
                top = 4.dp,
                bottom = if (!isShowCase) 12.dp else 0.dp
            )
        )
        if (isShowCase) {
            // Modifier order matters: the outer padding stays transparent, clip and background
            // fill only the rounded area, and the inner 4dp horizontal padding keeps the text off
            // the badge edges.
            Text(
                text = stringResource(R.string.at_showcase),
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        bottom = 12.dp
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(PDSTheme.colors.surface.background)
                    .padding(horizontal = 4.dp),
                color = PDSTheme.colors.badge.text,
                style = PDSTheme.typography.heading.small
            )
        }
    }
}

/**
 * Builds one Text from three styled spans: the available label, the day label in brand colour,
 * then the work hours, giving "<available> <day> <hours>".
 */
@Composable
fun BuildAvailableAnnotatedText(
    store: StoreAdapterModel,
    modifier: Modifier
) {
    // stringResource and LocalContext.current are composable reads, so this builder must run
    // during composition, as it does here.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = PDSTheme.colors.surface.textSecondary
            )
        ) {
            append(stringResource(id = R.string.available))
        }
        withStyle(
            style = SpanStyle(
                color = PDSTheme.colors.text.brand
            )
        ) {
            // The padding spaces sit inside the brand span, so they take its colour and keep the
            // day label apart from both neighbours.
            append(
                " ${
                    getDayLabel(store.availableType, LocalContext.current)
                } "
            )
        }
        withStyle(
            style = SpanStyle(
                color = PDSTheme.colors.surface.textSecondary
            )
        ) {
            append(store.workHours)
        }
    }

    // The caller's modifier goes straight to the Text, which is how CreateChosenStoreBlock sets
    // the top and bottom spacing.
    Text(
        text = annotatedString,
        style = PDSTheme.typography.body.regular14,
        modifier = modifier
    )
}
