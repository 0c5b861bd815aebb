/*
 * Renders the product-details ratings and reviews section with Jetpack Compose.
 * setupRatingAndReviews puts the content into a ComposeView, RatingAndReviewsVM watches the view
 * model's feedback LiveData, and only a Success state passes its FeedbackUi on to
 * RatingAndReviews. That section shows a clickable header, a summary with the average rating, the
 * review count and an optional recommendation percentage, then a horizontal row of review cards.
 * Each card shows stars, author, date, optional color and attribute lines, and a comment clipped
 * to three lines.
 */
package kz.lanvotia.mobile.screens.productDetails.ratingandreviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.feedback.adapter.FeedbackUi
import app.color.formatColorName
import iconset.Circle
import iconset.PdsIconColor
import app.pds.icons.IconColor
import java.util.Locale
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.StarsCount
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.screens.productDetails.PdpSectionHeader
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel.FeedbackState
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.mobile.screens.productDetails.common.PdpLazyRow
import app.elberio.cards.PdsCard
import pdstheme.pdsColors
import pdstheme.pdsTypography
import kz.lanvotia.domain.models.productdetails.VariantsAttribute as ColorInfo

@Composable
fun RatingAndReviews(feedBacksList: FeedbackUi?, openAllFeedbacks: () -> Unit) {
    PDSTheme {
        val largePadding = 16.dp
        // A null FeedbackUi or a count of zero or less composes nothing at all, so the section
        // takes no space on the screen.
        feedBacksList?.let {
            if (feedBacksList.count > 0) {
                Surface(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = PDSTheme.colors.surface.secondary,
                ) {
                    Column {
                        // Tapping the header calls openAllFeedbacks; the header is the only
                        // clickable element in this section.
                        PdpSectionHeader(
                            title = stringResource(id = R.string.ratings_and_reviews),
                            modifier = Modifier
                                .padding(
                                    start = largePadding,
                                    top = largePadding,
                                    end = largePadding,
                                ),
                            onClick = openAllFeedbacks,
                        )
                        Spacer(modifier = Modifier.size(12.dp))
                        // The summary reads count from FeedbackUi. It can be larger than the
                        // number of preview cards shown below it.
                        RatingAndReviewCount(
                            feedBacksList, Modifier.padding(
                                horizontal = largePadding,
                            )
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        // Only the first five reviews are previewed. A list of two shows two
                        // cards, and an empty review list gives an empty row under a non-empty
                        // summary.
                        val feedBackList = feedBacksList.review.take(5)
                        PdpLazyRow(feedBackList.size) { index, modifier ->
                            ReviewsPreviewItem(feedBackList[index], modifier)
                        }
                        Spacer(modifier = Modifier.size(largePadding))

                    }

                }
            }
        }
    }
}

@Composable
fun RatingAndReviewsVM(model: ProductDetailsViewModel = hiltViewModel(), openAllFeedbacks: () -> Unit) {
    // Empty is the initial value, so nothing is drawn until the LiveData emits Success. Any other
    // state also draws nothing.
    val feedbackData = model.feedbackLiveData.observeAsState(FeedbackState.Empty).value
    if (feedbackData is FeedbackState.Success) {
        val feedBacksList = feedbackData.feedbackState
        RatingAndReviews(feedBacksList, openAllFeedbacks)
    }
}

@Composable
fun RatingAndReviewCount(feedbackState: FeedbackUi?, modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier.wrapContentHeight(),
    ) {
        // coma is the reference for the review-count text that follows the rating.
        val (rating, coma, star) = createRefs()

        // A null rate counts as 0, so the recommendation row appears only for a strictly positive
        // rate.
        if ((feedbackState?.positiveReviewsRate ?: 0f) > 0f) {
            val recommendation = feedbackState?.positiveReviewsRate?.let {
                // An exact 1f shows as "100". Other rates get two decimals, so 0.8567 becomes
                // "85.67". The comma replacement gives a dot even in locales that use a decimal
                // comma.
                if (it == 1f)
                    "100"
                else
                    "%.2f".format(
                        Locale.getDefault(),
                        it * 100.toFloat(),
                    ).replace(",", ".")
            } ?: "0"
            Row(
                modifier = Modifier
                    .constrainAs(star) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(
                        bottom = 4.dp
                    ), verticalAlignment = Alignment.CenterVertically
            ) {
                PdsIcon(
                    icon = Circle,
                    size = IconSize.s20,
                    color = PdsIconColor.regular(),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.percent_users_recomend, recommendation),
                    style = PDSTheme.typography.body.small,
                    color = PDSTheme.colors.base.textPrimary,
                )
            }
        }
        // The average gets one decimal, so 4.46 shows as "4.5". The comma-to-dot replacement keeps
        // the output the same across locales.
        Text(
            text = String.format(
                Locale.getDefault(),
                "%.1f",
                feedbackState?.rating?.ratingTotal
            ).replace(",", "."),
            style = pdsTypography().heading.large,
            color = pdsColors().base.textPrimary,
            modifier = Modifier
                .constrainAs(rating) {
                    // The rating is placed below the recommendation row and pinned to the bottom
                    // of the parent.
                    top.linkTo(star.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        )
        // The count is used both to pick the plural form and as its format argument. A null state
        // shows the zero form.
        Text(
            text = "(${
                pluralStringResource(
                    R.plurals.review_count,
                    feedbackState?.count ?: 0,
                    feedbackState?.count ?: 0
                )
            })",
            style = pdsTypography().body.medium,
            color = pdsColors().base.textTertiary,
            modifier = Modifier
                .constrainAs(coma) {
                    // The 8dp gap plus baseline alignment keeps the smaller count text on the same
                    // text line as the large rating.
                    start.linkTo(rating.end, 8.dp)
                    baseline.linkTo(rating.baseline)
                }
        )
    }
}

@Composable
fun ReviewsPreviewItem(feedback: FeedbackAdapterItem, modifier: Modifier = Modifier) {
    val variants = feedback.product.variants?.attributes
    // Only the title of the first color entry is used. Later colors are never shown.
    val color =  feedback.product.variants?.colors?.firstOrNull()?.color?.title

    PdsCard(modifier = modifier, shape = RoundedCornerShape(8.dp)) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(pdsColors().base.background)
                .padding(16.dp)
        ) {
            StarsAndRating(feedback = feedback)
            Spacer(modifier = Modifier.size(8.dp))
            Row {
                Text(
                    text = feedback.commentAuthor,
                    style = pdsTypography().label.small,
                    color = pdsColors().base.textPrimary,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = feedback.createdAt,
                    style = pdsTypography().body.small,
                    color = pdsColors().base.textSecondary,
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // When attributes is null, the whole block is skipped, including the color line, even
            // if a color title exists.
            variants?.let {
                // A null, empty or whitespace-only color title shows no color line.
                if (color != null && color.isNotBlank()){
                    ProductVariationDescription(color, null)
                }
                Spacer(modifier = Modifier.size(2.dp))
                // The first attribute is read only when the list has at least one element; a
                // second line appears only when there are two or more.
                if (it.isNotEmpty())
                ProductVariationDescription(null, it[0])
                if (it.size > 1)
                ProductVariationDescription(null, it[1])
            }
            Spacer(modifier = Modifier.size(8.dp))
            // The density converts the sp line height into dp for the fixed-height calculation
            // below.
            val density = LocalDensity.current
            // The fixed height keeps short comments from shrinking the card, so cards in the row
            // stay aligned. maxLines plus Ellipsis cut longer text off after the third line.
            Text(
                text = feedback.comment,
                // Fixed height of three lines of body text
                modifier = Modifier
                    .height(with(density) { pdsTypography().body.small.let { style -> if (style.lineHeight.isSp) style.lineHeight else style.fontSize }.toDp() } * 3),
                style = pdsTypography().body.small,
                color = pdsColors().base.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}

@Composable
fun StarsAndRating(feedback: FeedbackAdapterItem) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The same rating value drives both the star graphic and the number printed next to it,
        // via toString.
        StarsCount(modifier = Modifier, rating = feedback.rating)
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = feedback.rating.toString(),
            style = PDSTheme.typography.body.medium,
            color = PDSTheme.colors.base.textSecondary,
        )
    }
}

@Composable
fun ProductVariationDescription(color: String?, colorInfo: ColorInfo?) {
    // The attribute title is the label only when color is null or blank. Otherwise, or when the
    // attribute or its title is missing, the localized color label is used. A colon is always
    // appended.
    val variantTitle = buildAnnotatedString {
        append(
            colorInfo?.attribute?.title.takeIf { color.isNullOrBlank() }
                ?: stringResource(id = R.string.color)
        )
        append(":")
    }

    Row(modifier = Modifier.padding(top = 2.dp)) {
        Text(
            text = variantTitle,
            style = pdsTypography().body.small,
            color = pdsColors().base.textTertiary,
        )
        Spacer(modifier = Modifier.size(4.dp))
        // A non-blank color is formatted with formatColorName. Otherwise the first attribute
        // value's valueRu is shown, or an empty string if there is none. For example, (null, attr)
        // shows attr's title and its first valueRu.
        Text(
            text = color?.let { it.formatColorName() }.takeIf { !color.isNullOrBlank() }
                ?: colorInfo?.attribute?.values?.firstOrNull()?.valueRu
                ?: "",
            style = pdsTypography().body.small,
            color = pdsColors().base.textSecondary,
        )
    }
}

/**
 * Hosts the section in a View-based layout. The view model comes from hiltViewModel's default, and
 * openAllFeedbacks is passed through to the header.
 */
fun ComposeView.setupRatingAndReviews(openAllFeedbacks: () -> Unit) {
    setContent {
        PDSTheme { RatingAndReviewsVM(
            openAllFeedbacks = openAllFeedbacks
        )

        }

    }
}
