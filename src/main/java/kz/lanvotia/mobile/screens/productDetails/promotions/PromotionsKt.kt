/*
 * Renders the promotion-set block of a product details screen: Sets picks, for each promotion,
 * either an UnselectedSets card summarising the promotion's products or a SelectedSets card for
 * the product already chosen, looked up by promotion id in PromotionsData. Clicks and deletions
 * are not handled here but passed up through callback parameters. For non-recommended sets, Timer
 * gets a countdown string to the first promotion's end date from getGiftTime, which a
 * LaunchedEffect refreshes every second. TimerWatches then splits that string on colons into
 * separate boxes.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.elberio.cards.PdsCard
import coil.compose.AsyncImage
import config.BuildConfigFlags
import icons.DeleteIcon
import app.pds.icons.IconShapes
import icons.Linear
import items.CategoryItem
import kz.lanvotia.data.utils.extensions.Currency
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.utils.getLocale
import kotlinx.coroutines.delay
import kotlinx.collections.immutable.ImmutableList
import pricing.formatPrice
import pricing.formatWithCurrency
import selection.PromotionsData
import shapes.cardShape
import state.Resource
import strings.joinTitles
import timber.log.Timber
import app.productdetails.CountdownTime
import tint.IconTint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.seconds

/**
 * Shows one chosen product for a promotion: image, title, price with an optional struck-through
 * old price, a change link and a delete icon. The change link sends both promotion and product to
 * onItemClicked, while the delete icon passes only the promotion to onDelete. A null product
 * leaves the title and prices as empty strings and the image model empty.
 */
@Composable
fun SelectedSets(
    promotion: PromotionUIModel,
    product: ProductCC?,
    onItemClicked: (PromotionUIModel, ProductCC?) -> Unit,
    onDelete: (PromotionUIModel) -> Unit
) {

    PdsCard(
        shape = cardShape,
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.border),
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // The five references position the children: the title sits between the image's end
            // and the icon's start, the price row hangs below the title, and the change link sits
            // below the price and is pinned to the parent bottom.
            val (image, text, price, change, icon) = createRefs()
            val imageCode = product?.image
            // The image URL is built only when imageCode has non-whitespace content: the host
            // picked by the production flag and passed through HostUtils.local, then a fixed 800
            // by 800 image path, the code and a .jpg suffix. Otherwise the model is an empty
            // string.
            AsyncImage(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(44.dp)
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                model =
                if (!imageCode.isNullOrBlank()) result.HostUtils.local(if (BuildConfigFlags.isProd) "https://api.shop.example/" else "https://bapi.shop.example/") +
                    "f3/api/v1/images/800/800/" +
                    imageCode +
                    ".jpg"
                else "",
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            PdsText(
                modifier = Modifier
                    .constrainAs(text) {
                        top.linkTo(parent.top)
                        start.linkTo(image.end)
                        end.linkTo(icon.start)
                    }
                    .padding(end = 16.dp),
                text = product?.title ?: "",
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.caption.small
            )
            Row(
                modifier = Modifier
                    .constrainAs(price) {
                        top.linkTo(text.bottom)
                        start.linkTo(text.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When product is null, price and oldPrice are both null and therefore equal, so
                // only the empty current-price text is drawn.
                PdsText(
                    modifier = Modifier.padding(end = 8.dp),
                    text = product?.price?.let { formatPrice(it, true) }
                        ?: "",
                    color = PDSTheme.colors.neutral.primary,
                    style = PDSTheme.typography.body.medium
                )
                // The old price is shown struck through only when it differs from the current one
                if (product?.price != product?.oldPrice) {
                    PdsText(
                        text = product?.oldPrice?.let { formatPrice(it, true) }
                            ?: "",
                        color = PDSTheme.colors.neutral.secondary,
                        style = PDSTheme.typography.caption.small.copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
            PdsText(
                text = stringResource(id = R.string.change),
                modifier = Modifier
                    .constrainAs(change) {
                        top.linkTo(price.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(price.start)
                    }
                    .clickable {
                        // Passes the product currently shown, so the caller knows which selection
                        // is being replaced.
                        onItemClicked(promotion, product)
                    },
                color = PDSTheme.colors.action.link,
                style = PDSTheme.typography.body.medium
            )
            // The delete icon is anchored to the top-right corner, and the title's end constraint
            // is linked to its start.
            renderIcon(
                modifier = Modifier
                    .clickable {
                        onDelete.invoke(promotion)
                    }
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                icon = DeleteIcon.painter(),
                size = IconSize.s20,
                color = IconTint.muted(),
            )
        }
    }
}

/**
 * Lists every promotion as a selectable or selected card under a title chosen by isRecommended.
 * The title row shows a delete-all action, and a countdown appears only for non-recommended sets.
 * Whether a promotion counts as selected depends only on selectedSets.sets holding a non-null
 * value under its id.
 */
@Composable
fun Sets(
    promotionUIModels: ImmutableList<PromotionUIModel>,
    onItemClicked: (PromotionUIModel, ProductCC?) -> Unit,
    isRecommended: Boolean,
    selectedSets: PromotionsData,
    onDeleteAll: () -> Unit,
    onDeleteSelection: (PromotionUIModel) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(PDSTheme.colors.surface.secondary, RectangleShape)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsText(
                text = stringResource(
                    id = if (isRecommended) {
                        R.string.product_details_recommend_adding_title
                    } else {
                        R.string.set_cheaper
                    }
                ),
                color = PDSTheme.colors.neutral.title,
                style = PDSTheme.typography.body.large
            )
            // Delete all appears only when the map has at least one entry and none of its values
            // is null. For example, {A: set, B: null} hides it, because B is still unselected.
            if (selectedSets.sets.values.isNotEmpty() && selectedSets.sets.values.all { it != null }) {
                PdsText(
                    modifier = Modifier.clickable(onClick = onDeleteAll),
                    text = stringResource(id = R.string.delete_all),
                    color = PDSTheme.colors.destructive.text,
                    style = PDSTheme.typography.body.medium
                )
            }
        }
        if (!isRecommended) {
            // The countdown follows only the first promotion's end date, even when several
            // promotions are listed.
            Timer(promotionUIModels[0])
        }
        promotionUIModels.forEach { promotion ->
            val selectedSetsItem = selectedSets.sets[promotion.id]
            // A missing key and a key mapped to null both lead to the unselected card.
            if (selectedSetsItem == null) {
                // Despite its name, imagesList holds product titles, with null titles dropped,
                // which joinTitles merges into the card's text.
                val imagesList =
                    promotion.result?.products?.mapNotNull { it.title }
                // Picks the product with the lowest integer price, and a price that is null or not
                // an integer counts as 0. For prices "500", "abc" and "300", the "abc" product
                // wins. Its raw price string becomes the card's "from" value.
                val gg = promotion.result?.products?.minByOrNull { it.price?.toIntOrNull() ?: 0 }

                UnselectedSets(
                    promotion = promotion,
                    item = CategoryItem(
                        first = imagesList?.let { joinTitles(it, false) },
                        second = gg?.price,
                        third = promotion.result?.products?.firstOrNull()?.image
                    ),
                    onClick = {
                        onItemClicked(it, null)
                    }
                )
            } else {
                // Shows the first product of the chosen set's result, or a null product if that
                // list is empty or missing.
                SelectedSets(
                    promotion = promotion,
                    product = selectedSets.sets[promotion.id]?.result?.products?.firstOrNull(),
                    onItemClicked = onItemClicked,
                    onDelete = onDeleteSelection
                )
            }
        }
    }
}

/**
 * Resolves ProductDetailsViewModel through hiltViewModel unless one is passed in, then renders the
 * countdown text for item.
 */
@Composable
fun Timer(item: PromotionUIModel, productDetailsViewModelLegacy: ProductDetailsViewModel = hiltViewModel()) {
    TimerWatches(text = getGiftTime(productDetailsViewModelLegacy, item))
}

@Composable
private fun getGiftTime(viewModel: ProductDetailsViewModel, item: PromotionUIModel): String {
    // The state is kept across recompositions and starts as Idle. Each write from the loop below
    // recomposes readers of time.value.
    val time = remember { mutableStateOf<Resource<CountdownTime>>(Resource.Idle()) }

    // Waits one second before the first tick, so the first second after composition renders
    // nothing (Idle maps to ""). The loop then recomputes every second and lives until the
    // composable leaves composition or the promotion changes, because LaunchedEffect is keyed on item.
    LaunchedEffect(item) {
        delay(1.seconds)
        while (true) {
            // A missing endDate becomes an empty string, which fails to parse and so ends in the
            // catch branch with 0.
            val expireDate: String = item.endDate ?: ""
            // The pattern quotes 'Z' as a literal, so the formatter's time zone is set to UTC
            // explicitly. The formatter is rebuilt on every tick.
            val df = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            )
            df.timeZone = TimeZone.getTimeZone("UTC")
            val endDayTime =
                try {
                    val date = df.parse(expireDate)
                    // A null parse result also gives 0, which later selects the Idle branch.
                    date?.time ?: 0L
                } catch (e: ParseException) {
                    Timber.e(e)
                    0L
                }
            // Whole seconds left; it is held at 0 once the expiry has passed, since only
            // endDayTime is checked below. Example: 90061000 ms left gives 90061 s, shown as 1
            // day, 1 hour, 1 minute, 1 second.
            val timeDiff: Long = ((endDayTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
            // The application context from the view model supplies both the locale and the unit
            // labels.
            val context = viewModel.applicationContext

            // Success needs only an end date that parsed to a positive time. A date already in the
            // past still yields Success, with every unit at 0.
            time.value = if (endDayTime > 0) {
                // Units come from whole seconds: days = timeDiff / 86400, hours = the day
                // remainder / 3600, and minutes and seconds from the hour remainder. For example,
                // 3725 s gives 0 days, 1 hour, 2 minutes, 5 seconds. The "%s" format only inserts
                // the prebuilt text under the context's locale.
                Resource.Success(
                    CountdownTime(
                        String.format(
                            getLocale(context),
                            "%s",
                            (timeDiff / 86400).toString() + " " + context.getString(R.string.days)
                        ),
                        String.format(
                            getLocale(context),
                            "%s",
                            (timeDiff % 86400 / 3600).toString() + " " + context.getString(R.string.hour_short)
                        ),
                        String.format(
                            getLocale(context),
                            "%s",
                            (((timeDiff % 86400) % 3600) / 60).toString() + " " + context.getString(R.string.min_short)
                        ),
                        String.format(
                            getLocale(context),
                            "%s",
                            (((timeDiff % 86400) % 3600) % 60).toString() + " сек"
                        )
                    )
                )
            } else {
                // When no end time was parsed, each tick posts the view model's
                // deliveryCountdownRunnable to its handler with a 1000 ms delay, if that runnable
                // is set. The state is then reset to Idle so nothing is displayed.
                viewModel.deliveryCountdownRunnable?.let {
                    viewModel.handler.postDelayed(
                        it, 1000L
                    )
                }
                Resource.Idle()
            }

            delay(1.seconds)
        }
    }

    // Loading, Idle and any other state give an empty string, which TimerWatches draws as nothing.
    // Success joins the four units with " : ", the separator TimerWatches splits on.
    return when (val value = time.value) {
        is Resource.Loading -> ""
        is Resource.Idle -> ""
        is Resource.Success -> {
            val countdown = value.data
            countdown.days + " : " + countdown.hours + " : " + countdown.minutes + " : " + countdown.seconds
        }
        else -> ""
    }
}

/**
 * Draws each colon-separated piece of text in its own rounded box, and empty text draws nothing.
 * Splitting on ":" keeps the spaces around each colon, so "1 d : 2 h" gives the pieces "1 d " and
 * " 2 h".
 */
@Composable
fun TimerWatches(text: String) {
    if (text.isNotEmpty()) {
        val times = text.split(":")
        Row(verticalAlignment = Alignment.CenterVertically) {
            times.forEachIndexed { index, time ->
                PdsCard(
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = PDSTheme.colors.neutral.border
                ) {
                    PdsText(
                        text = time,
                        modifier = Modifier.padding(3.dp),
                        style = PDSTheme.typography.body.small,
                        color = PDSTheme.colors.neutral.primary
                    )
                }
                // A ":" separator goes between boxes but not after the last one.
                if (index != times.size - 1) {
                    PdsText(
                        text = ":",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = PDSTheme.typography.body.small,
                        color = PDSTheme.colors.neutral.primary
                    )
                }
            }
        }
    }
}

/**
 * Summarises a promotion nobody has chosen yet from item: first is the joined product titles,
 * second the lowest price string, third the image code. Tapping the card or its inner row invokes
 * onClick with the promotion.
 */
@Composable
fun UnselectedSets(
    promotion: PromotionUIModel,
    item: CategoryItem<String?, String?, String?>?,
    onClick: (PromotionUIModel) -> Unit
) {
    PdsCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick.invoke(promotion)
            },
        shape = cardShape,
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.border),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClick.invoke(promotion)
                }
                .padding(vertical = 8.dp)
                .padding(start = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Follows the same URL rule as SelectedSets, and a null item, null code or blank code
            // gives an empty model.
            AsyncImage(
                model =
                    item?.third?.let {
                        if (it.isBlank()) {
                            ""
                        } else {
                            result.HostUtils.local(if (BuildConfigFlags.isProd) "https://api.shop.example/" else "https://bapi.shop.example/") +
                                "f3/api/v1/images/800/800/" +
                                it +
                                ".jpg"
                        }
                    } ?: "",
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.Fit
            )
            // weight(1f) gives the text column all width left between the image and the trailing
            // icon.
            Column(modifier = Modifier.weight(1f)) {
                PdsText(
                    text = item?.first ?: "",
                    color = PDSTheme.colors.neutral.body,
                    style = PDSTheme.typography.body.medium,
                    modifier = Modifier.padding(top = 4.dp, end = 14.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    PdsText(
                        text = stringResource(id = R.string.from_only),
                        color = PDSTheme.colors.neutral.secondary,
                        style = PDSTheme.typography.caption.small,
                    )
                    // The price is prefixed with "+ " and formatted in KZT after the from_only
                    // label, and it uses item.second as passed in.
                    PdsText(
                        text = "+ ${formatWithCurrency(item?.second, Currency.KZT)}",
                        color = PDSTheme.colors.accent.price,
                        style = PDSTheme.typography.body.small,
                    )
                }
            }
            // The trailing icon has no click handler of its own, so taps on it fall to the row's
            // clickable.
            renderIcon(
                modifier = Modifier.padding(start = 16.dp),
                icon = IconShapes.round.Linear,
                size = IconSize.s20,
            )
        }
    }
}
