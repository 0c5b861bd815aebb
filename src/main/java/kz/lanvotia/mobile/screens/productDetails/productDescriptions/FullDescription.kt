/*
 * Shows a product's attributes as a full description screen in Compose, with a toolbar, grouped
 * rows, an info bottom sheet and expandable HTML values. setupFullDescription puts
 * FullDescriptionWithToolbarVM into a ComposeView. That composable observes the view model's
 * LiveData and draws FullDescriptionWithToolbar only after product details are present. The
 * toolbar screen shows a lazy list of attribute groups through FullDescription; each group is
 * drawn by FullDescriptionItem and each row by InformationItem. A tap on a row's info icon stores
 * the description in saveable state and partly expands the bottom sheet, while links and redirect
 * URLs go back out through the deeplink and onFilterClick callbacks.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.ireward.htmlcompose.HtmlText
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.productdetails.AttributeItem
import kz.lanvotia.domain.models.productdetails.Attributes
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.AppBar
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import result.Result2 as ViewState

/**
 * Lets a view-based host fill this ComposeView; the three callbacks go unchanged down to every
 * row, so the host alone decides what a link, a back tap or a filter tap does.
 */
fun ComposeView.setupFullDescription(
    deeplink: (String?) -> Unit,
    onBack: () -> Unit,
    onFilterClick: (String?) -> Unit,
) {
    setContent {
        PDSTheme {
            FullDescriptionWithToolbarVM(
                deeplink = deeplink,
                onBack = onBack,
                onFilterClick = onFilterClick
            )
        }
    }
}

@Composable
fun FullDescription(
    attributes: List<Attributes>,
    infoOnClick: (String) -> Unit,
    deeplink: (String?) -> Unit,
    onFilterClick: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = PDSTheme.colors.background.normal
    ) {
        LazyColumn(
            contentPadding = PaddingValues(
                horizontal = 12.dp
            )
        ) {
            // Items are keyed by index rather than by element so the index can decide the divider
            // below; n groups give n-1 dividers, and an empty list draws nothing.
            items(attributes.size) { index ->
                FullDescriptionItem(
                    attribute = attributes[index],
                    infoOnClick = infoOnClick,
                    deeplink = deeplink,
                    onFilterClick = onFilterClick
                )
                // Puts a divider between groups only, never after the last: with 3 groups,
                // dividers follow indexes 0 and 1 but not 2.
                if (index != attributes.size - 1) {
                    Divider(
                        color = PDSTheme.colors.border.normal,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

@Composable
fun FullDescriptionItem(
    attribute: Attributes,
    infoOnClick: (String) -> Unit,
    deeplink: (String?) -> Unit,
    onFilterClick: (String?) -> Unit,
) {
    Spacer(
        modifier = Modifier.size(16.dp)
    )
    // A null title shows as empty text, but both 16dp spacers still reserve height for it.
    Text(
        text = attribute.title ?: "",
        style = PDSTheme.typography.bold.medium,
        color = PDSTheme.colors.primary.normal
    )
    Spacer(
        modifier = Modifier.size(16.dp)
    )
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Held in a local val so the null check and the size reads in the loop all use the same
        // list; null items draws no rows.
        val attributeItems = attribute.items
        attributeItems?.forEachIndexed { index, item ->
            InformationItem(
                attributeItem = item,
                infoOnClick = infoOnClick,
                deeplink = deeplink,
                onFilterClick = onFilterClick,
                modifier = Modifier.padding(
                    top = if (index == 0) 0.dp else 12.dp,
                    bottom = if (index == attributeItems.size - 1) 0.dp else 12.dp
                )
            )
            // Row padding and dividers work together: the first row has no top padding and the
            // last no bottom padding, so each divider has 12dp on both sides. A single row gets
            // 0dp on both sides and no divider.
            if (index != attributeItems.size - 1) {
                Divider(
                    color = PDSTheme.colors.border.normal,
                )
            }
        }
    }
    Spacer(
        modifier = Modifier.size(16.dp)
    )
}

@Composable
fun FullDescriptionWithToolbar(
    deeplink: (String?) -> Unit,
    onBack: () -> Unit,
    onFilterClick: (String?) -> Unit,
    state: ProductDetailsViewModel.ProductDetailsUiState,
) {
    // The sheet starts hidden; it is only opened by the info-icon click below.
    val sheetState = rememberPdsModalBottomSheetState(
        initialValue = PdsModalBottomSheetValue.Hidden
    )
    // This scope follows the composition and is needed because partialExpand suspends and cannot
    // be called straight from a click lambda.
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the last tapped description across configuration changes; it starts
    // empty before any tap.
    val bottomSheetString = rememberSaveable {
        mutableStateOf("")
    }
    PDSTheme {
        Column {
            AppBar(
                title = {
                    Text(text = stringResource(id = R.string.description))
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBack() },
                        modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 12.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_back),
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = PDSTheme.colors.background.normal,
                elevation = 0
            )
            // Null product details or null attributes fall back to an empty list, which renders no
            // rows.
            FullDescription(
                attributes = state.productDetailsState.productDetails?.attributes ?: listOf(),
                modifier = Modifier.padding(top = 16.dp),
                infoOnClick = {
                    scope.launch {
                        // The text is set before the sheet expands, so the sheet opens with the
                        // newly tapped description and not the previous one.
                        bottomSheetString.value = it
                        sheetState.partialExpand()
                    }
                },
                deeplink = deeplink,
                onFilterClick = onFilterClick
            )
        }
        // It reads bottomSheetString.value on each recomposition, so every tap hands the sheet the
        // current description.
        AttributeInfoBottomSheet(
            sheetState = sheetState,
            bottomSheetString = bottomSheetString.value,
            deeplink = deeplink
        )
    }
}

@Composable
fun FullDescriptionWithToolbarVM(
    deeplink: (String?) -> Unit,
    onBack: () -> Unit,
    onFilterClick: (String?) -> Unit,
    model: ProductDetailsViewModel = hiltViewModel()
) {
    // Until the LiveData emits, a Success holding a default ProductDetailsUiState is used as the
    // initial value.
    val value = model.promotionUiLiveData.observeAsState(
        ViewState.Success(ProductDetailsViewModel.ProductDetailsUiState())
    ).value
    // Loading, Idle and Error draw nothing, so the view stays blank in those states.
    when (value) {
        is ViewState.Loading -> {}
        is ViewState.Idle -> {}
        is ViewState.Success -> {
            val state = value.value
            // The toolbar screen is only shown once product details have been loaded
            if (state.productDetailsState.productDetails != null) {
                FullDescriptionWithToolbar(
                    deeplink = deeplink,
                    onBack = onBack,
                    onFilterClick = onFilterClick,
                    state = state
                )
            }
        }
        is ViewState.Error -> {}
    }
}

@Composable
fun InformationItem(
    attributeItem: AttributeItem,
    infoOnClick: (String) -> Unit,
    deeplink: (String?) -> Unit,
    onFilterClick: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The run block returns 4.dp as it is; the density is not used for any conversion.
    val endPadding = LocalDensity.current.run { 4.dp }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column {
            // Owned here but changed by LongDescription's chevron; it is plain remember, so it
            // resets to collapsed if the item leaves and re-enters the composition.
            val expanded = remember {
                mutableStateOf(false)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weights 12 and 10 split the row width: of 220dp, the label side gets 120dp and
                // the value side 100dp. Inside the label side, title and icon share 4:1 when the
                // icon is present.
                Row(
                    modifier = Modifier.weight(12f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = attributeItem.title ?: "",
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .padding(end = endPadding)
                            .weight(4f),
                        style = PDSTheme.typography.regular.medium.copy(color = PDSTheme.colors.secondary.normal),
                    )
                    val info = attributeItem.description
                    // The icon shows only for a non-null, non-empty description; otherwise a 4dp
                    // spacer keeps a small gap and the title takes the rest of the label side.
                    if (info != null && info.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .height(24.dp)
                                .width(24.dp)
                                .weight(1f)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    infoOnClick.invoke(attributeItem.description ?: "")
                                }
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_info),
                                contentDescription = null
                            )
                        }
                    } else {
                        Spacer(
                            modifier = Modifier.size(4.dp)
                        )
                    }
                }
                // Set once the HTML value turns out to need more than four lines
                val showMore = remember {
                    mutableStateOf(false)
                }
                Box(
                    modifier = Modifier.weight(10f)
                ) {
                    val value = attributeItem.value
                    // Once showMore is true the HtmlText that set it leaves the composition, so
                    // nothing sets it back to false for this item.
                    if (showMore.value) {
                        LongDescription(
                            text = value,
                            isExpanded = expanded.value,
                            onMoreOrLessClick = { expanded.value = it }
                        )
                    } else {
                        // Only values containing the exact substring for an https anchor are
                        // rendered as HTML. An http link or other markup falls through to plain
                        // Text, which shows the raw string.
                        if (value != null && value.contains("<a href=\"https://")) {
                            // This is the only path that can set showMore: a value laid out in 5
                            // lines gives lineCount > 4, so the next recomposition shows
                            // LongDescription instead.
                            HtmlText(
                                text = value,
                                style = PDSTheme.typography.regular.medium.copy(color = PDSTheme.colors.text.normal),
                                onTextLayout = { showMore.value = it.lineCount > 4 },
                                linkClicked = { deeplink(it) },
                                URLSpanStyle = SpanStyle(color = PDSTheme.colors.link.normal)
                            )
                        } else {
                            // The text is clickable even when redirectUrl is null, in which case
                            // onFilterClick receives an empty string. Only the color shows whether
                            // a redirect exists.
                            Text(
                                text = value ?: "",
                                modifier = Modifier.clickable {
                                    onFilterClick.invoke(attributeItem.redirectUrl ?: "")
                                },
                                color = if (attributeItem.redirectUrl != null) {
                                    PDSTheme.colors.link.normal
                                } else {
                                    PDSTheme.colors.text.normal
                                },
                                style = PDSTheme.typography.regular.medium,
                            )
                        }
                    }
                }
            }
            // This shows the full value parsed as HTML, with links passed to deeplink.
            AnimatedVisibility(visible = expanded.value) {
                // Spans the item's full width below both the label and the value columns, unlike
                // the one-line preview that sits in the right-hand column.
                HtmlText(
                    text = attributeItem.value ?: "",
                    modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp),
                    style = PDSTheme.typography.regular.medium.copy(color = PDSTheme.colors.text.normal),
                    linkClicked = { deeplink(it) },
                    URLSpanStyle = SpanStyle(color = PDSTheme.colors.link.normal)
                )
            }
        }
    }
}

@Composable
fun LongDescription(
    text: String?,
    isExpanded: Boolean,
    onMoreOrLessClick: (Boolean) -> Unit,
) {
    // Stateless: the caller owns the expanded flag and passes it in, then receives the requested
    // new value back through onMoreOrLessClick.
    Row {
        // One line of the value's text with its HTML markup parsed away.
        Text(
            text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
            modifier = Modifier.weight(1f),
            color = PDSTheme.colors.text.normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = PDSTheme.typography.regular.medium,
        )
        // The chevron shows the current state, and a click sends the negation of isExpanded, so
        // each tap toggles the flag. The preview text keeps one ellipsized line. Because
        // toString() drops the parsed spans, links are not clickable in this line and only work in
        // the expanded HtmlText.
        val painter = painterResource(id = if (isExpanded) R.drawable.ic_chevron else R.drawable.ic_chevron_down)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.clickable { onMoreOrLessClick.invoke(!isExpanded) },
        )
    }
}
