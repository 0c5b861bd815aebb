/*
 * Builds the cards of an installment detail screen with Jetpack Compose. Each section takes the
 * same Result<InstallmentsData> and draws its content only once that result is a Success. It does
 * not act on user taps itself: it passes ids from the data back to the caller through lambda
 * callbacks. CommonCard supplies the shared full-width card with an 8.dp rounded shape and a
 * padded Column, and every section places its content inside it. Only the monthly-payment section
 * shows a spinner while loading. Idle and Error draw nothing in that section or in the options
 * list, while the progress section still draws an empty card.
 */
package kz.lanvotia.mobile.technoinstallments.detail

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elberio.cards.PdsCard
import app.ui.resources.R
import finmodels.InstallmentsData
import pricing.PriceFormatter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.technoinstallments.installments.PaymentInfo
import result.Result2 as Result
import pds.theme.getColors
import pds.theme.getTypography

/**
 * contentPadding is a whole Modifier applied to the inner Column, not just a padding value.
 * Passing a bare Modifier, as Options does, removes the default 16.dp inset so that clickable rows
 * can reach the card edges.
 */
@Composable
fun CommonCard(
    modifier: Modifier = Modifier,
    contentPadding: Modifier = Modifier.padding(16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first and fillMaxWidth is appended to it, so any outer padding
    // the caller passes, such as a top gap, is kept. The background color comes from the theme.
    PdsCard(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = PDSTheme.colors.background().card
    ) {
        Column(
            modifier = contentPadding
        ) {
            content()
        }
    }
}

@Composable
fun MonthlyPayment(item: Result<InstallmentsData>, pay: (String) -> Unit) {
    // Loading shows LoadingView on its own, without a card around it; Idle and Error leave this
    // slot empty.
    when (item) {
        is Result.Idle -> Unit
        is Result.Error -> Unit
        is Result.Loading -> LoadingView()
        is Result.Success -> {
            CommonCard(modifier = Modifier.padding(top = 1.dp)) {
                Text(
                    text = stringResource(id = R.string.monthly_payment),
                    color = PDSTheme.colors.neutral().textPrimary,
                    style = LocalTypography.current.heading.medium
                )

                // Inside this with block, amount, date and id come from monthlyPayment. The
                // callback captures id, so a tap reports that payment's id through pay. The amount
                // is passed through toString, not through PriceFormatter.
                with(item.value.monthlyPayment) {
                    PaymentInfo(
                        Modifier.padding(top = 8.dp),
                        false,
                        0,
                        amount.toString(),
                        date,
                        { pay(id) })
                }
            }
        }
    }
}

@Composable
fun Options(
    optionsUi: Result<InstallmentsData>,
    navigateToCalendar: (String) -> Unit,
    openDocument: (String, String) -> Unit,
    payAll: (String) -> Unit
) {
    // Unlike MonthlyPayment, Loading draws nothing here either.
    when (optionsUi) {
        is Result.Idle -> Unit
        is Result.Error -> Unit
        is Result.Loading -> Unit
        is Result.Success -> {
            // Each row adds its own 16.dp padding after clickable, so the whole padded area, not
            // just the text, responds to taps.
            CommonCard(modifier = Modifier.padding(top = 8.dp), contentPadding = Modifier) {
                // This row reports options.id to navigateToCalendar.
                Row(
                    modifier = Modifier
                        .clickable { navigateToCalendar(optionsUi.value.options.id) }
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "График платежей",
                        color = getColors().neutral().textPrimary,
                        style = getTypography().body.medium
                    )
                    // The empty contentDescription leaves the arrow unlabelled for accessibility
                    // services; the text beside it carries the meaning.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(getColors().neutral().icon)
                    )
                }
                // This row uses earlyRepaymentId, a different field from the options.id passed to
                // navigateToCalendar and openDocument.
                Row(
                    modifier = Modifier
                        .clickable { payAll(optionsUi.value.options.earlyRepaymentId) }
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    Text(
                        text = "Досрочное погашение",
                        color = getColors().neutral().textPrimary,
                        style = getTypography().body.medium
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(getColors().neutral().icon)
                    )
                }
                // One row is drawn per document, in list order. An empty list leaves only the two
                // fixed rows above.
                optionsUi.value.options.documents.forEach {
                    with(it) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // The caller receives both the options id and this document's
                                    // key, so it can identify the document within those options.
                                    openDocument(optionsUi.value.options.id, documentKey)
                                }
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = title,
                                color = getColors().neutral().textPrimary,
                                style = getTypography().body.medium
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_arrow_right_16),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(getColors().neutral().icon)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PaymentProgress(progress: Result<InstallmentsData>) {
    // The card is drawn for every state, so before Success it appears as an empty padded card.
    CommonCard(modifier = Modifier.padding(top = 8.dp)) {
        if (progress is Result.Success) {
            Text(
                text = stringResource(id = R.string.payments_left, progress.value.paymentsLeft),
                color = getColors().neutral().textPrimary,
                style = getTypography().heading.medium
            )

            // The state starts as false so that the bar first renders at 0. remember keeps the
            // flag across recompositions, but it is forgotten if progress leaves Success, because
            // this block then leaves composition. When Success returns, the animation replays from
            // 0.
            val visibleState = remember { mutableStateOf(false) }
            val progressAnimDuration = 2_000
            // For example, with progress 0.4 the bar moves from 0 to 0.4 over 2000 ms once the
            // flag turns true. A later change in progress animates from the current value over the
            // same duration.
            val animatedProgress by animateFloatAsState(
                targetValue = if (visibleState.value) progress.value.progress else 0f,
                animationSpec = tween(durationMillis = progressAnimDuration),
                label = ""
            )


            // The constant key means the effect runs once per entry into composition. It sets the
            // flag after the first composition, which is what starts the tween instead of showing
            // the final value at once.
            LaunchedEffect(true) {
                visibleState.value = true
            }

            LinearProgressIndicator(
                progress = animatedProgress,
                color = getColors().primary().main,
                backgroundColor = getColors().neutral().lightest,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            // Both the paid and total amounts go through PriceFormatter with decimals, unlike the
            // monthly amount above.
            Text(
                text = "Выплачено ${PriceFormatter.format(progress.value.paidAmount, withDecimal = true)} из ${
                    PriceFormatter.format(
                        progress.value.totalAmount,
                        withDecimal = true
                    )
                }",
                modifier = Modifier.padding(top = 8.dp),
                color = getColors().neutral().textSecondary,
                style = getTypography().body.small
            )
        }

    }
}
