/*
 * Renders one row summarising review feedback: a star rating bar, the feedback title and a
 * clickable review count in parentheses, or nothing at all when the feedback is null or has no
 * reviews.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import res.R
import app.ui.icons.StarIcons
import model.FeedbackUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.rating.RatingBar
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import theme.getColors
import theme.getTypography

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TechnoserviceRatingAndReview(
	feedback: FeedbackUi?,
	onClick: () -> Unit,
	modifier: Modifier = Modifier
) {
	// With null feedback no composable is emitted, so the caller's modifier and spacing are not
	// applied either.
	feedback ?: return

	val reviewCount = feedback.count
	// Nothing is shown while there are no reviews
	if (reviewCount == 0) return

	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		RatingBar(
			rating = feedback.rating,
			starSize = 16,
			starUnFilledIcon = StarIcons.starLinearIcon().image,
			starFilledIcon = StarIcons.starFillIcon().image
		)

		PdsText(
			text = feedback.title,
			color = getColors().textColors().title,
			style = getTypography().body.regular
		)

		// Only this count text reacts to taps; reviewCount is passed twice, once to select the
		// plural form and once to fill the number into it.
		PdsText(
			text = "(${pluralStringResource(R.plurals.review_count, reviewCount, reviewCount)})",
			color = getColors().linkColors().review,
			style = getTypography().caption.regular,
			modifier = Modifier.clickable(onClick = onClick)
		)
	}
}
