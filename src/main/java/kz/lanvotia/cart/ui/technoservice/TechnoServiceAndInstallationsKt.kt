/*
 * Builds a Compose bottom sheet that lists cart services grouped into categories and reports the
 * user's choices through callbacks. The sheet collects categories from the view model and writes
 * the cart context into it. It passes the list to ServicesAndInstallations, which shows a spinner
 * while the list is empty and otherwise shows a category tab row kept in step with a horizontal
 * pager. Each page shows a bordered card with its own inner tab row for picking one service, then
 * that service's option row, descriptions and footer link, followed by the category's feedback
 * footer. The selected inner tab is held in two separate remembered ints, in ServicesContent and
 * ContentTabPager, and these stay in step only through the onTabSelected callback.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.designicons.ArrowIcons
import app.pds.icons.IconColor
import app.pds.icons.IconPainter
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.R
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.TechnoServiceCategory
import kz.lanvotia.cart.ui.technoservice.viewmodel.TechnoServicesAndInstallationsViewModel
import kz.lanvotia.data.utils.extensions.Currency
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextImage
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.feedback2.CartContext
import kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow.PdsTabRow
import kz.lanvotia.mobile.pixeldesignsystem.compose.tabrow.PdsTabRowDefaults
import price.toPriceWithCurrency
import app.res.ServiceResIds
import selectionicons.selectedFilled
import shapes.PdsShapes

/**
 * No-op default for onFeedbackShown, shared by every composable here so callers may leave it out;
 * it receives the selected service index and that service's description lines.
 */
val EmptyDemonstrationCallBack: (Int, List<String>) -> Unit = { _, _ -> }

/**
 * Entry composable: hosts the modal sheet with a titled header, and routes add-to-cart clicks
 * through TechnoServicesBottomSheetSelection together with the view model.
 */
@Composable
fun technoServicesAndInstallationsBottomSheet(
    params: CartContext,
    onAddToCartClick: (CartServiceItem) -> Unit,
    sheetState: PdsModalBottomSheetState,
    onLearningMoreClick: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    onFeedbackShown: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
    viewModel: TechnoServicesAndInstallationsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // sheet keeps the last value it received until collection resumes.
    val categoriesState = viewModel.categoriesStateFlow.collectAsStateWithLifecycle()

    // Keyed on params, so the cart context is written once on first composition and again only
    // when a non-equal CartContext is passed; recompositions with an equal params do not rewrite
    // it.
    LaunchedEffect(params) {
        viewModel.cartContextStateFlow.value = params
    }

    // A null categories value is turned into an empty list for the content, which
    // ServicesAndInstallations shows as loading.
    PdsModalBottomSheet(sheetState = sheetState,
        header = {
            BottomSheetHeader(
                sheetState = sheetState,
                title = stringResource(ServiceResIds.techno_service_toolbar_new)
            )
        },
        content = {
            ServicesAndInstallations(
                categories = (categoriesState.value ?: emptyList()).toImmutableList(),
                onAddToCartClick = TechnoServicesBottomSheetSelection(viewModel, onAddToCartClick),
                onLearningMoreClick = onLearningMoreClick,
                onFeedbackClick = onFeedbackClick,
                modifier = Modifier.fillMaxSize(),
                onFeedbackShown = onFeedbackShown
            )
        }
    )
}

/**
 * Category level: one tab and one pager page per category, in list order, so tab index i and page
 * i always refer to the same category.
 */
@Composable
fun ServicesAndInstallations(
    categories: ImmutableList<TechnoServiceCategory>,
    onAddToCartClick: (CartServiceItem) -> Unit,
    onLearningMoreClick: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFeedbackShown: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
) {
    // An empty list is treated as loading. The early return comes before any pager state is
    // remembered, so a list that loaded empty looks the same as one still loading.
    if (categories.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
        return
    }

    // The page count comes from categories.size: three categories give pages 0, 1 and 2, and the
    // tab at index 2 scrolls to page 2.
    val pagerState = rememberPagerState { categories.size }
    // animateScrollToPage is a suspend function, so tab clicks launch it in this scope, which is
    // tied to this composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Divider(
            color = PDSTheme.colors.neutral.border,
            thickness = 1.dp
        )
        // Tabs highlight pagerState.currentPage, so swiping the pager also moves the selected tab,
        // while tab clicks drive the pager through the launched scroll.
        PageTab(
            pagesCount = categories.size,
            currentPage = pagerState.currentPage
        ) {
            categories.forEachIndexed { index, category ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    text = { PdsText(text = stringResource(category.titleRes)) }
                )
            }
        }
        // beyondViewportPageCount = 1 keeps one page on each side of the visible page composed, so
        // neighbouring categories are already built when a swipe starts.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top
        ) { page ->
            ServicesContentContainer(
                categories = categories,
                page = page,
                onAddToCartClick = onAddToCartClick,
                onLearningMoreClick = onLearningMoreClick,
                onFeedbackClick = onFeedbackClick,
                onFeedbackShown = onFeedbackShown
            )
        }
    }
}

/**
 * Content of one pager page: the service card for categories[page] followed by that category's
 * feedback link.
 */
@Composable
fun ServicesContentContainer(
    categories: ImmutableList<TechnoServiceCategory>,
    page: Int,
    onAddToCartClick: (CartServiceItem) -> Unit,
    onLearningMoreClick: (String) -> Unit,
    onFeedbackClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFeedbackShown: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // page comes from the pager, whose page count is categories.size, so it indexes a category
        // that exists.
        val category = categories[page]
        item {
            ServicesContent(
                services = category.services.toImmutableList(),
                onAddToCartClick = onAddToCartClick,
                onLearningMoreClick = onLearningMoreClick,
                onFeedbackShown = onFeedbackShown
            )
        }
        // The feedback footer passes the category's feedbackText to onFeedbackClick;
        // ServiceInfoFooter draws nothing when that text is empty.
        item {
            ServiceInfoFooter(
                text = category.feedbackText,
                onClick = { onFeedbackClick(category.feedbackText) }
            )
        }
    }
}

/**
 * Service card for one category. The inner tabs choose which single service is displayed, and the
 * callbacks receive that displayed service.
 */
@Composable
fun ServicesContent(
    services: ImmutableList<CartServiceItem>,
    onAddToCartClick: (CartServiceItem) -> Unit,
    onLearningMoreClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFeedbackShown: (Int, List<String>) -> Unit = EmptyDemonstrationCallBack,
) {
    // An empty list produces no card, which also keeps services[...] below from being indexed with
    // lastIndex of -1.
    if (services.isEmpty()) {
        return
    }

    // selectedIndex is set only by ContentTabPager's callback. It is not keyed on services, so it
    // can outlive a change to the list it indexes.
    var selectedIndex by remember { mutableIntStateOf(0) }

    Surface(
        modifier = modifier,
        shape = PdsShapes.surfaceShape,
        border = BorderStroke(1.dp, PDSTheme.colors.neutral.border)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ContentTabPager(
                categories = services.map { it.title }.toImmutableList(),
                onTabSelected = { selectedIndex = it }
            )
            // Clamped because selectedIndex may exceed a shorter list: an index of 4 with three
            // services resolves to index 2. It never goes below 0, because it starts at 0 and only
            // receives tab indices.
            val service = services[selectedIndex.coerceAtMost(services.lastIndex)]
            if (service is CartServiceItem.InstallationsUi) {
                InstallmentContentHeader(serviceItem = service)
            }
            // Tapping the option row passes the displayed service to onAddToCartClick; the check
            // icon depends on the item's isSelected flag from the data, not on this tap.
            SingleOption(
                serviceItem = service,
                modifier = Modifier.clickable { onAddToCartClick(service) }
            )
            // Tapping the descriptions reports the same clamped index and the service's full
            // description list, including lines that are still collapsed.
            ServiceDescriptions(
                serviceItem = service,
                modifier = Modifier.clickable { onFeedbackShown(selectedIndex.coerceAtMost(services.lastIndex), service.descriptions) }
            )
            // The footer shows the service title and passes that same title to
            // onLearningMoreClick.
            ServiceInfoFooter(
                text = service.title,
                onClick = { onLearningMoreClick(service.title) }
            )
        }
    }
}

/**
 * Shared tab row used for both the category tabs and the service tabs. The indicator looks up
 * tabPositions[currentPage], so currentPage must be a valid tab index, and the default divider is
 * replaced with nothing.
 */
@Composable
fun PageTab(
    pagesCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    // The indicator lambda receives one position per tab supplied in tabs, so the index lookup
    // depends on callers emitting exactly pagesCount tabs.
    PdsTabRow(
        selectedTabIndex = currentPage,
        modifier = modifier
            .fillMaxWidth(),
        backgroundColor = PDSTheme.colors.surface.primary,
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            TabIndicator(PdsTabRowDefaults.pdsTabIndicatorOffset(tabPositions[currentPage]))
        },
        divider = {},
        tabs = tabs,
    )
}

/**
 * Draws two stacked boxes: a 1dp neutral outline inset by indicatorOffset that ignores the
 * modifier, and a 2dp brand outline filling the area given by the modifier. PageTab passes its
 * offset positionally into modifier, so indicatorOffset keeps its 16.dp default there.
 */
@Composable
fun TabIndicator(
    modifier: Modifier = Modifier,
    indicatorOffset: Dp = 16.dp,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = indicatorOffset)
            .border(BorderStroke(1.dp, PDSTheme.colors.neutral.border), PdsShapes.surfaceShape),
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .border(BorderStroke(2.dp, PDSTheme.colors.brand.primary), PdsShapes.surfaceShape)
    )
}

/**
 * Inner tab row that keeps its own currentTab and reports every click through onTabSelected, so
 * the parent's copy follows it.
 */
@Composable
fun ContentTabPager(
    categories: ImmutableList<String>,
    onTabSelected: (page: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    var currentTab by remember {
        mutableIntStateOf(0)
    }
    // maxIndex is -1 for an empty list. The only caller here returns early on empty services, so
    // it is at least 0 in practice.
    val maxIndex = categories.size - 1
    // The clamp keeps PageTab's tabPositions lookup in range when the titles shrink: a currentTab
    // of 3 with two titles becomes 1.
    PageTab(pagesCount = categories.size, currentPage = if (currentTab > maxIndex) maxIndex else currentTab, modifier = modifier) {
        categories.forEachIndexed { index, title ->
            Tab(
                selected = currentTab == index,
                onClick = {
                    currentTab = index
                    onTabSelected(index)
                },
                text = { PdsText(text = title) }
            )
        }
    }
}

/**
 * Header used only for installation items: an optional status row, then the full title, which is
 * always shown.
 */
@Composable
fun InstallmentContentHeader(
    serviceItem: CartServiceItem.InstallationsUi,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The status row with its badge appears only for items whose blackStatus is true.
        if (serviceItem.blackStatus) {
            val backgroundColor = PDSTheme.colors.neutral.background
            // LocalDensity is a composition local, so the radius is converted here and captured by
            // the draw lambda; at density 2.0, 8.dp becomes 16px.
            val backgroundRadiusPx = with(LocalDensity.current) { 8.dp.toPx() }
            val backgroundCornerRadius = CornerRadius(backgroundRadiusPx, backgroundRadiusPx)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind {
                        drawRoundRect(color = backgroundColor, cornerRadius = backgroundCornerRadius)
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box is sized by the label plus the label's 4dp side padding, and the Canvas
                // below fills exactly that area. The Box's own vertical and start padding only
                // spaces the badge inside the row.
                Box(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .padding(start = 8.dp)
                ) {
                    val badgeColor = PDSTheme.colors.neutral.primary
                    // Converted to pixels in composition for the same reason as the row radius;
                    // 4.dp at density 3.0 gives 12px.
                    val badgeRadiusPx = with(LocalDensity.current) { 4.dp.toPx() }
                    val badgeCornerRadius = CornerRadius(badgeRadiusPx, badgeRadiusPx)
                    Canvas(
                        modifier = Modifier
                            .matchParentSize()
                            .border(1.dp, PDSTheme.colors.neutral.secondary, RoundedCornerShape(4.dp))
                    ) {
                        // Fills the badge behind the label, which is drawn afterwards in the
                        // surface colour so it shows on top of the fill.
                        drawRoundRect(color = badgeColor, cornerRadius = badgeCornerRadius)
                    }
                    PdsText(
                        text = stringResource(ServiceResIds.black_status),
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .align(Alignment.Center),
                        color = PDSTheme.colors.surface.primary,
                        style = PDSTheme.typography.label.regular
                    )
                }
                PdsText(
                    text = stringResource(ServiceResIds.technoservice_discount_available),
                    color = PDSTheme.colors.neutral.primary,
                    style = PDSTheme.typography.label.regular
                )
            }
        }

        PdsText(
            text = serviceItem.fullTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.dp),
            color = PDSTheme.colors.neutral.secondary,
            style = PDSTheme.typography.label.medium
        )
    }
}

/**
 * Shows the title over the price. Installation items with blackStatus also get the old price
 * beside it.
 */
@Composable
fun TitleWithPrice(
    serviceItem: CartServiceItem,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        PdsText(
            text = serviceItem.title,
            color = PDSTheme.colors.neutral.primary,
            style = PDSTheme.typography.body.regular
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            PdsText(
                text = serviceItem.price.toPriceWithCurrency(true),
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.label.medium
            )
            if (serviceItem is CartServiceItem.InstallationsUi && serviceItem.blackStatus) {
                val strikeColor = PDSTheme.colors.neutral.muted
                val density = LocalDensity.current
                // The previous price is drawn crossed out
                PdsText(
                    text = serviceItem.oldPrice.toPriceWithCurrency(true),
                    modifier = Modifier.drawBehind {
                        // The strike line runs the full text width at half its height: for text
                        // 40px tall it is drawn at y = 20, 1dp thick.
                        val strokeWidth = with(density) { 1.dp.toPx() }
                        drawLine(
                            color = strikeColor,
                            start = Offset(0f, size.height / 2),
                            end = Offset(size.width, size.height / 2),
                            strokeWidth = strokeWidth
                        )
                    },
                    color = PDSTheme.colors.neutral.muted,
                    style = PDSTheme.typography.body.medium
                )
            }
        }
    }
}

/**
 * Option row with a check icon shown only when isSelected. The spacer is always there, so the text
 * sits 4dp in when unselected and after the 16dp icon plus 4dp when selected.
 */
@Composable
fun SingleOption(
    serviceItem: CartServiceItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (serviceItem.isSelected) {
            PdsIcon(
                icon = selectedFilled,
                size = IconSize.s16,
                color = IconColor(PDSTheme.colors.brand.primary)
            )
        }
        Spacer(modifier = Modifier.width(4.dp))
        Column {
            PdsText(
                text = serviceItem.title,
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.body.regular,
            )

            PdsText(
                text = serviceItem.price.toPriceWithCurrency(true),
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.label.medium
            )
        }
    }
}

/**
 * animateContentSize animates the column's height when the hidden descriptions are shown or
 * hidden.
 */
@Composable
fun ServiceDescriptions(
    serviceItem: CartServiceItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Installations show only the first three descriptions until expanded
        Descriptions(
            descriptions = (
                if (serviceItem is CartServiceItem.InstallationsUi) {
                    // Only the first three lines are visible here; for a list of fewer than three,
                    // take returns all of them.
                    serviceItem.descriptions.take(3)
                } else {
                    serviceItem.descriptions
                }
                ).toImmutableList()
        )
        // Only installation items with more than three lines get the expander. Other items already
        // show every line above, so they need no button.
        if (serviceItem.descriptions.size > 3) {
            if (serviceItem is CartServiceItem.InstallationsUi) {
                // isExpanded is remembered inside these conditions, so it is discarded and starts
                // collapsed again if the item stops qualifying and later qualifies once more.
                var isExpanded by remember { mutableStateOf(false) }

                AnimatedVisibility(isExpanded) {
                    // The remaining lines, index 3 onwards: with five descriptions, two extra
                    // lines appear.
                    Descriptions(descriptions = serviceItem.descriptions.drop(3).toImmutableList())
                }
                val buttonText = if (isExpanded) {
                    stringResource(ServiceResIds.hide)
                } else {
                    // The collapsed label receives the hidden line count, which is 2 for five
                    // descriptions.
                    stringResource(
                        ServiceResIds.instalmments_descriptions_show_more,
                        serviceItem.descriptions.size - 3
                    )
                }
                Row(
                    modifier = Modifier.clickable {
                        isExpanded = !isExpanded
                    },
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    PDSButton(
                        onClick = { isExpanded = !isExpanded },
                        text = buttonText,
                        size = ButtonSize.XS,
                        style = ButtonStyle.TERTIARY,
                        state = ButtonState.Enabled,
                    )
                    // The down chevron is shown only while the list is collapsed.
                    if (!isExpanded) {
                        PdsIcon(
                            icon = IconPainter(painterResource(R.drawable.gray_chevron_down)),
                            size = IconSize.s16,
                            color = IconColor(PDSTheme.colors.neutral.secondary)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders each line in order as a text row without an icon, spaced 8dp apart.
 */
@Composable
fun Descriptions(
    descriptions: ImmutableList<String>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (text in descriptions) {
            PDSTextImage(
                icon = null,
                text = text,
                color = PDSTheme.colors.neutral.primary,
                style = PDSTheme.typography.body.regular,
            )
        }
    }
}

/**
 * Renders nothing for empty text, so callers can hide a footer by passing an empty string.
 */
@Composable
fun ServiceInfoFooter(
    text: String,
    onClick: () -> Unit,
) {
    if (text.isNotEmpty()) {
        PdsText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            color = PDSTheme.colors.brand.primary,
            style = PDSTheme.typography.label.medium
        )
    }
}
