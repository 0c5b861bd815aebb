/*
 * Renders installment entries as cards in Compose. InstallmentsItem maps the item's type to a
 * title and icon, skips unknown types entirely, and lays out the icon, title, a details button and
 * a PaymentInfo block with ConstraintLayout. Clicks are passed out through callbacks: the details
 * button sends type and code to navigateToHistory, and PaymentInfo's pay action is bound to
 * pay(item.code). PaymentInfo shows an optional penalty banner, the due date and monthly amount,
 * and a single pay button whose position depends on the same showPenalty flag.
 */
package kz.lanvotia.mobile.technoinstallments.installments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import card.PDSCard
import formatting.PriceFormatter
import kz.lanvotia.base.utils.extensions.formatReadableDay
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.IconGravity
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import finmodels.CategoryItem
import app.ui.resources.DrawableRes
import resources.StringRes
import java.util.Date

/**
 * Emits nothing for item types other than "TD" and "AIRBA", because the first when returns from
 * the composable before any UI is built.
 */
@Composable
fun InstallmentsItem(
	item: CategoryItem,
	navigateToHistory: (String, String) -> Unit,
	pay: (String) -> Unit,
) {
	// The else branch returns early, so an item of type "X" yields no card at all; this guard has
	// to stay ahead of every composable call.
	val type = when(item.type) {
		"TD" -> StringRes.techno_installment
		"AIRBA" -> StringRes.installment
		else -> return
	}
	// Only the two known types get past the guard above, so the 0 fallback never reaches
	// painterResource through this path.
	val icon =  when(item.type) {
		"TD" -> DrawableRes.ic_elnedor
		"AIRBA" -> DrawableRes.ic_airba_pay
		else -> 0
	}
	PDSCard(
		modifier = Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(8.dp),
		backgroundColor = PDSTheme.colors.surface.primary,
	) {
		ConstraintLayout(
			modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp)
		) {
			// createRefs destructures four references, and each child below claims one with
			// constrainAs.
			val (iconRef, titleRef, arrowRef, paymentRef) = createRefs()
			Image(
				painter = painterResource(id = icon),
				contentDescription = "",
				modifier = Modifier.size(24.dp)
					.constrainAs(iconRef) {
						start.linkTo(parent.start)
						top.linkTo(parent.top)
					}
			)
			// The title sits right of the icon and is centred on it vertically, since both its top
			// and bottom link to the icon's edges.
			Text(
				text = stringResource(id = type),
				style = PDSTheme.typography.title.medium,
				color = PDSTheme.colors.base.textPrimary,
				modifier = Modifier.padding(4.dp).constrainAs(titleRef) {
					start.linkTo(iconRef.end)
					top.linkTo(iconRef.top)
					bottom.linkTo(iconRef.bottom)
				}
			)
			// The details button is pinned to the parent's end, aligned with the icon row, and
			// passes the item's type and then its code to navigateToHistory.
			PDSButton(
				onClick = {
					navigateToHistory(item.type, item.code)
				},
				modifier = Modifier.constrainAs(arrowRef) {
					end.linkTo(parent.end)
					top.linkTo(iconRef.top)
					bottom.linkTo(iconRef.bottom)
				},
				text = "Подробнее".lowercase(),
				size = ButtonSize.L,
				iconRes = DrawableRes.ic_arrow,
				style = ButtonStyle.GHOST,
				state = ButtonState.Enabled,
				iconGravity = IconGravity.END
			)
			// The payment block starts 8dp below the icon and spans the full width; its pay lambda
			// closes over item.code, so PaymentInfo never receives the code itself.
			PaymentInfo(
				modifier = Modifier.constrainAs(paymentRef) {
					top.linkTo(iconRef.bottom, margin = 8.dp)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				},
				showPenalty = item.showPenalty,
				days = item.days,
				amount = item.amount,
				date = item.date,
				pay = { pay(item.code) }
			)
		}
	}
}

/**
 * The pay callback is wired to exactly one button in either state: inside the bordered card when
 * showPenalty is true, and below it otherwise.
 */
@Composable
fun PaymentInfo(
	modifier: Modifier = Modifier,
	showPenalty: Boolean,
	days: Int,
	amount: String,
	date: Date,
	pay: () -> Unit
) {
	Column(
		modifier = modifier.fillMaxWidth()
	) {
		PDSCard(
			shape = RoundedCornerShape(8.dp),
			backgroundColor = PDSTheme.colors.surface.primary,
			border = BorderStroke(1.dp, PDSTheme.colors.base.divider),
			elevation = 0.dp,
		) {
			Column(modifier = Modifier.padding(16.dp)) {
				// When set, this shows a banner with an info icon, the penalty label and the
				// formatted days value, followed by a 16dp spacer before the date row.
				if (showPenalty) {
					PDSCard(
						modifier = Modifier.fillMaxWidth(),
						shape = RoundedCornerShape(8.dp),
						backgroundColor = PDSTheme.colors.base.divider,
					) {
						Row(
							modifier = Modifier.padding(8.dp),
							horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.CenterVertically
						) {
							Image(
								painter = painterResource(id = DrawableRes.ic_info),
								contentDescription = ""
							)
							Text(
								modifier = Modifier.padding(top = 0.dp, start = 8.dp),
								style = PDSTheme.typography.body.medium,
								color = PDSTheme.colors.base.textPrimary,
								text = stringResource(id = StringRes.penalty_assessed)
							)
							Text(
								modifier = Modifier.padding(start = 2.dp),
								text = PriceFormatter.format(value = days, withSymbol = true),
								style = PDSTheme.typography.title.medium,
								color = PDSTheme.colors.status.negative,
							)
						}
					}
					Spacer(modifier = Modifier.padding(top = 16.dp))
				}
				
				ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
					
					// The date and the monthly-payment caption stack in the left column, while the
					// amount is centred vertically on the right through top and bottom links to
					// the parent.
					val (dateRef, amountRef, titleRef) = createRefs()
					
					// The until string template is filled with date.formatReadableDay().
					Text(
						modifier = Modifier.constrainAs(dateRef) {
							start.linkTo(parent.start)
							top.linkTo(parent.top)
						},
						text = stringResource(StringRes.until, date.formatReadableDay()),
						style = PDSTheme.typography.title.medium,
						color = PDSTheme.colors.base.textAccent,
					)
					Text(
						modifier = Modifier.constrainAs(titleRef) {
							start.linkTo(parent.start)
							top.linkTo(dateRef.bottom)
						},
						text = stringResource(id = StringRes.monthly_payment),
						style = PDSTheme.typography.body.small,
						color = PDSTheme.colors.base.textSecondary,
					)
					// The amount arrives as a String and is formatted by
					// PriceFormatter.formatString with a currency symbol.
					Text(
						text = PriceFormatter.formatString(value = amount, withSymbol = true),
						modifier = Modifier.constrainAs(amountRef) {
							top.linkTo(parent.top)
							bottom.linkTo(parent.bottom)
							end.linkTo(parent.end)
						},
						style = PDSTheme.typography.title.large,
						color = PDSTheme.colors.base.textAccent,
					)
				}
				// In the penalty state, the pay button sits inside the card, 16dp below the amount
				// row.
				if (showPenalty) {
					PDSButton(
						onClick = {
							pay()
						},
						text = stringResource(id = StringRes.pay_off_now),
						modifier = Modifier
							.padding(top = 16.dp)
							.fillMaxWidth(),
						size = ButtonSize.L,
						style = ButtonStyle.SECONDARY,
						state = ButtonState.Enabled
					)
				}
			}
		}
		// Without a penalty, the button moves outside the bordered card with an 8dp gap; the two
		// conditions are complementary, so exactly one pay button appears.
		if (!showPenalty) {
			PDSButton(
				onClick = {
					pay()
				},
				text = stringResource(id = StringRes.pay_off_now),
				modifier = Modifier
					.padding(top = 8.dp)
					.fillMaxWidth(),
				size = ButtonSize.L,
				style = ButtonStyle.SECONDARY,
				state = ButtonState.Enabled
			)
		}
	}
}
