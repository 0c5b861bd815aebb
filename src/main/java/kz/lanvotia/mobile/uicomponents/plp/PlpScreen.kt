/*
 * Renders a product listing screen that shows either an error page with a retry action or a paged
 * product list with a sub toolbar laid over it. PlpScreen picks the branch from the error state
 * and links the list and the toolbar through two shared integers. The toolbar reports its negative
 * height, which the list turns into top padding and a lower bound for the toolbar shift, and the
 * list reports how far the toolbar should slide as content scrolls. ProductListView keeps a scroll
 * state for the current layout type and switches between a two-column grid and a single-column
 * list when the toolbar toggle changes the shared item type. Both card composables ask the
 * listener for the next page when the end is reached after a new list status arrives, and they
 * reset to page one on pull to refresh.
 */
package kz.lanvotia.mobile.uicomponents.plp

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import common.PlpComposeEventHandler
import common.PlpListener
import common.ProductEventHandler
import icons.IconStyle
import icons.PdsIcons
import icons.PdsSettingsIcons
import kotlin.math.abs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transform
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.Bubble
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.BubbleView
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.SubcategoryBubbleList
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.Linear
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.settings.Linear
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.gridScrollBehavior
import kz.lanvotia.mobile.pixeldesignsystem.compose.screens.listScrollBehavior
import kz.lanvotia.mobile.pixeldesignsystem.models.PdsItemType
import kz.lanvotia.mobile.pixeldesignsystem.utils.rememberBoolean
import kz.lanvotia.mobile.pixeldesignsystem.utils.rememberInt
import kz.lanvotia.mobile.pixeldesignsystem.utils.rememberMutableInt
import kz.lanvotia.ui.click.clickableWithoutRipple
import model.CategoryBubble
import model.PlpElement
import app.ui.components.SubToolbarInfo
import ui.state.UiState
import subcategory.SubcategoryItem
import theme.PixelDesignSystemTheme

// region view composables

@Composable
private fun LargeListProductCards(
    modifier: Modifier,
    type: PlpProductType,
    topPadding: Dp,
    state: LazyListState,
    listener: PlpListener?,
    productType: ProductEventHandler,
    isRefreshing: State<Boolean>,
    products: State<List<PlpElement>>,
    listStatusSize: State<UiState<Int>>,
    initialPage: () -> Int,
    isLargeCanPaginate: Boolean = false,
    isFirst: Boolean,
    pageName: String?,
    sectionName: String? = null,
    screen: Screen,
    source: String?,
) {
    // Last page number requested. It starts from initialPage, is reset to 1 by pull to refresh and
    // rises by one each time reaching the end of the list triggers a load.
    var page: Int by rememberMutableInt { initialPage() }
    // Gate against repeated page requests: it is set when a new list status value arrives and
    // cleared when a page is requested or the list is refreshed, so each status allows at most one
    // request.
    var canPaginate: Boolean by rememberBoolean { false }
    // The refresh callback resets paging before asking the listener to reload, so no further page
    // is requested until the listener publishes a new list status.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
        page = 1
        canPaginate = false
        listener?.onRefresh()
    })

    // Pull to refresh and the shared list scroll behaviour both attach to this wrapper; the
    // indicator is declared after the list so it is drawn above it.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .listScrollBehavior(state),
    ) {
        // The top content padding comes from ProductListView and includes the sub toolbar height,
        // so the first card starts below the overlaying toolbar and can still scroll underneath
        // it.
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = PaddingValues(top = topPadding),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            // Items are read by index from the current products value, and each card gets that
            // index as its position.
            items(products.value.size) { index ->
                LargeProductItem(
                    element = products.value[index],
                    position = index,
                    type = type,
                    productEventHandler = productType,
                    isLargeCanPaginate = isLargeCanPaginate,
                    isFirst = isFirst,
                    pageName = pageName,
                    sectionName = sectionName,
                    screen = screen,
                    source = source,
                )
            }
        }
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
    // Keyed on the list state and the status holder, so the collector restarts when
    // ProductListView creates a new state object; snapshotFlow emits only when the value it reads
    // changes, so an equal consecutive status does not re-enable paging.
    LaunchedEffect(state, listStatusSize) {
        // Every new list status re-enables paging; the next page is requested once the end of the list is reached
        combine(
            snapshotFlow { listStatusSize.value }.transform {
                // Set before the emit so that canPaginate is already true when the page number
                // paired with it reaches the collector.
                canPaginate = true
                // Emits the current page rather than the status itself; combine pairs it with the
                // latest end-of-list flag, so for example page 2 plus reaching the end leads to a
                // request for page 3.
                emit(page)
            },
            snapshotFlow {
                // The end is reached when the last visible index is at least totalItemsCount - 1.
                // An empty list never counts as scrolled to the end, so it cannot request the next
                // page before the first items are shown.
                val layoutInfo = state.layoutInfo
                // Example: with 20 items and a last visible index of 19, 19 >= 19 gives true; with
                // a last visible index of 17 the result is false.
                layoutInfo.totalItemsCount > 0 &&
                    (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= layoutInfo.totalItemsCount - 1
            },
        ) { currentPage, isLastItemVisible ->
            currentPage to isLastItemVisible
        }.collectLatest { (currentPage, isLastItemVisible) ->
            if (isLastItemVisible && canPaginate) {
                // Cleared before the listener is called, so end-of-list emissions that arrive
                // during the load are ignored until the next status arrives.
                canPaginate = false
                // Derived from the emitted page rather than from the state variable, so an emitted
                // 1 requests page 2; collectLatest cancels a still-running earlier block when a
                // new pair arrives.
                page = currentPage + 1
                listener?.onLoadPage(page)
            }
        }
    }
}


/**
 * Entry point. It draws an error page for network or response errors and the product list with its
 * sub toolbar when errorState is null; any other error value draws nothing. Retries from both
 * error pages go to plpComposeEventHandler.onRetryClick, while list and toolbar actions go to
 * listener.
 */
@SuppressLint("LongParameterList")
@Composable
fun PlpScreen(
    type: PlpProductType,
    modifier: Modifier,
    errorState: State<UiState.Error?>,
    subToolbarInfoFlow: StateFlow<SubToolbarInfo>,
    filterBubbleList: HashMap<String, String>,
    subcategoryList: State<List<SubcategoryItem>>,
    subcategoryBubbles: State<List<CategoryBubble>>? = null,
    categoryTitle: State<String?>? = null,
    elementPlpList: State<List<PlpElement>>,
    isRefreshing: State<Boolean>,
    listener: PlpListener?,
    productEventHandler: ProductEventHandler,
    plpComposeEventHandler: PlpComposeEventHandler,
    listStatusSize: State<UiState<Int>>,
    isFilterVisible: Boolean = true,
    initialPage: () -> Int,
    isLargeCanPaginate: Boolean = false,
    isSimpleCanPaginate: Boolean,
    pageName: String?,
    sectionName: String? = null,
    source: Screen,
    listSource: String?,
    setScrollY: (Int) -> Unit,
) {
    // Only three layout ids are constrained: the error page is centred, and both the list and the
    // sub toolbar are pinned to the top, so the toolbar overlays the list instead of pushing it
    // down. These ids must match the layoutId modifiers used below.
    val constraintSet = ConstraintSet {
        val errorScreen = createRefFor("error_screen")
        val productList = createRefFor("product_list")
        val subToolbar = createRefFor("sub_toolbar")
        constrain(errorScreen) { centerTo(parent) }
        constrain(productList) { top.linkTo(parent.top) }
        constrain(subToolbar) { top.linkTo(parent.top) }
    }

    ConstraintLayout(
        constraintSet = constraintSet,
        modifier = modifier,
    ) {
        // Reading errorState.value here recomposes the layout whenever the error changes, which
        // swaps the whole content between an error page and the list.
        when (errorState.value) {
            UiState.Error.NetworkError -> {
                Surface(modifier = Modifier.layoutId("error_screen")) {
                    PdsNoInternetConnection(
                        onConnectClick = {
                            plpComposeEventHandler.onRetryClick()
                        },
                    )
                }
            }

            is UiState.Error.ResponseError -> {
                Surface(modifier = Modifier.layoutId("error_screen")) {
                    PdsErrorPage(
                        onButtonClick = {
                            plpComposeEventHandler.onRetryClick()
                        },
                    )
                }
            }

            // Only a null error shows the product list. State remembered inside this branch is
            // dropped while an error page replaces it, so the layout type starts again at SIMPLE
            // after an error.
            null -> {
                // Shared between the list, which picks grid or column from it, and the toolbar
                // toggle, which writes it.
                val itemType: MutableState<PdsItemType> = remember {
                    mutableStateOf(PdsItemType.SIMPLE)
                }
                // Negative height of the sub toolbar, used as the top offset of the list
                val listOffset = remember { mutableIntStateOf(0) }
                // Current vertical shift of the sub toolbar while the list scrolls
                val subToolbarOffset = remember { mutableIntStateOf(0) }

                // getPosition returns 0, and ProductListView uses it as the minimum scroll delta,
                // so any nonzero change moves the toolbar; isLargeCanPaginate and
                // isSimpleCanPaginate are forwarded as isFirst and isEnabled.
                ProductListView(
                    type = type,
                    modifier = Modifier.layoutId("product_list"),
                    getOffset = { listOffset.intValue },
                    getPosition = { 0 },
                    onScrolled = { subToolbarOffset.intValue = it },
                    listener = listener,
                    productEventHandler = productEventHandler,
                    products = elementPlpList,
                    isLoading = isRefreshing,
                    itemType = itemType,
                    listStatusSize = listStatusSize,
                    initialPage = initialPage,
                    isFirst = isLargeCanPaginate,
                    isEnabled = isSimpleCanPaginate,
                    pageName = pageName,
                    sectionName = sectionName,
                    screen = source,
                    source = listSource,
                    setScrollY = setScrollY,
                )
                // Without the toolbar nothing updates listOffset, so it stays 0: the list gets
                // only its 8 dp top padding, and the toolbar shift is clamped to the range 0 to 0.
                if (isFilterVisible) {
                    SubToolbar(
                        modifier = Modifier.layoutId("sub_toolbar"),
                        getOffset = { subToolbarOffset.intValue },
                        onHeightChanged = { listOffset.intValue = it },
                        itemType = itemType,
                        listener = listener,
                        subToolbarInfoFlow = subToolbarInfoFlow,
                        filterBubbleList = filterBubbleList,
                        subcategoryList = subcategoryList,
                        subcategoryBubbles = subcategoryBubbles,
                        categoryTitle = categoryTitle,
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Grid variant of the card list: two fixed columns with 8 dp gaps, and the same pull-to-refresh
 * and pagination steps as LargeListProductCards.
 */
@Composable
private fun SimpleListProductCards(
    modifier: Modifier,
    type: PlpProductType,
    topPadding: Dp,
    state: LazyGridState,
    listener: PlpListener?,
    productEventHandler: ProductEventHandler,
    isRefreshing: State<Boolean>,
    products: State<List<PlpElement>>,
    listStatusSize: State<UiState<Int>>,
    initialPage: () -> Int,
    isEnabled: Boolean,
    pageName: String?,
    sectionName: String? = null,
    screen: Screen,
    source: String?,
) {
    // Same page and gate pair as in LargeListProductCards; refresh resets both, and only the
    // collector below advances them.
    var page: Int by rememberInt(listener) { initialPage() }
    var canPaginate: Boolean by rememberBoolean { false }
    val pullRefreshState =
        rememberPullRefreshState(
            isRefreshing.value,
            {
                page = 1
                canPaginate = false
                listener?.onRefresh()
            },
        )
    Box(
        modifier =
        modifier
            .pullRefresh(pullRefreshState)
            .gridScrollBehavior(state),
    ) {
        // Horizontal padding sits on the grid itself, while the top padding comes from
        // contentPadding so that cards can scroll under the sub toolbar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .pullRefresh(pullRefreshState)
                .padding(horizontal = 16.dp)
                .testTag("product_list_grid"),
            state = state,
            contentPadding = PaddingValues(top = topPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(products.value.size) { index ->
                SimpleProductItem(
                    element = products.value[index],
                    position = index,
                    type = type,
                    productEventHandler = productEventHandler,
                    isEnabled = isEnabled,
                    pageName = pageName,
                    sectionName = sectionName,
                    screen = screen,
                    source = source,
                )
            }
        }
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
    // Same pairing as in the large list: a new list status value allows one request, and reaching
    // the last grid cell uses it up.
    LaunchedEffect(state, listStatusSize) {
        // Every new list status re-enables paging; the next page is requested once the end of the grid is reached
        combine(
            snapshotFlow { listStatusSize.value }.transform {
                canPaginate = true
                emit(page)
            },
            snapshotFlow {
                val layoutInfo = state.layoutInfo
                // An empty grid reports false, so no page is requested before items arrive; with
                // 10 cells the last visible index must be 9.
                layoutInfo.totalItemsCount > 0 &&
                    (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) >= layoutInfo.totalItemsCount - 1
            },
        ) { currentPage, isLastItemVisible ->
            currentPage to isLastItemVisible
        }.collectLatest { (currentPage, isLastItemVisible) ->
            if (isLastItemVisible && canPaginate) {
                // For example, an emitted page 3 requests page 4, and further requests are held
                // back until the status changes.
                canPaginate = false
                page = currentPage + 1
                listener?.onLoadPage(page)
            }
        }
    }
}

/**
 * Picks the grid or list implementation from itemType and owns the scroll state for it. It reports
 * the first visible index and turns scroll movement into the sub toolbar shift it reports through
 * onScrolled; getOffset supplies the negative toolbar height in pixels.
 */
@Composable
internal fun ProductListView(
    type: PlpProductType,
    modifier: Modifier,
    getOffset: () -> Int,
    getPosition: () -> Int,
    onScrolled: (Int) -> Unit,
    listener: PlpListener?,
    productEventHandler: ProductEventHandler,
    products: State<List<PlpElement>>,
    isLoading: State<Boolean>,
    itemType: State<PdsItemType>,
    listStatusSize: State<UiState<Int>>,
    initialPage: () -> Int,
    isFirst: Boolean = false,
    isEnabled: Boolean,
    pageName: String?,
    sectionName: String? = null,
    screen: Screen,
    source: String?,
    setScrollY: (Int) -> Unit,
) {
    // Previous firstVisibleItemScrollOffset; comparing it with the next value gives the pixel
    // delta.
    var lastOffset: Int by rememberMutableInt { 0 }
    // Previous first visible index. It is also the starting index when the other scroll state is
    // created, so switching between grid and list keeps the same item index at the top.
    var lastPosition: Int by rememberMutableInt { 0 }
    // Current toolbar shift in pixels, kept between getOffset() and 0.
    var lastSubToolbarOffset: Int by rememberMutableInt { 0 }

    val currentItemType = itemType.value
    // Each branch remembers its state at its own call site, so changing the type creates a fresh
    // state that starts at lastPosition instead of reusing the old one.
    val scrollState: ScrollableState = when (currentItemType) {
        PdsItemType.SIMPLE -> rememberLazyGridState(lastPosition)
        PdsItemType.LARGE -> rememberLazyListState(lastPosition)
    }
    // Restarts whenever the state object changes and reports the first visible item index, not a
    // pixel value, to setScrollY; only LazyListState and LazyGridState are created above, so the
    // else branch would report 0.
    LaunchedEffect(scrollState) {
        snapshotFlow {
            when (scrollState) {
                is LazyListState -> scrollState.firstVisibleItemIndex
                is LazyGridState -> scrollState.firstVisibleItemIndex
                else -> 0
            }
        }.collect {
            setScrollY(it)
        }
    }
    when (currentItemType) {
        PdsItemType.SIMPLE -> {
            // Top padding is 8 dp minus the negative toolbar height converted to dp; for example,
            // a 240 px toolbar at density 2 gives 8 dp + 120 dp = 128 dp.
            SimpleListProductCards(
                modifier = modifier,
                type = type,
                topPadding = 8.dp - with(LocalDensity.current) { getOffset().toDp() },
                state = scrollState as LazyGridState,
                listener = listener,
                productEventHandler = productEventHandler,
                isRefreshing = isLoading,
                products = products,
                listStatusSize = listStatusSize,
                initialPage = initialPage,
                isEnabled = isEnabled,
                pageName = pageName,
                sectionName = sectionName,
                screen = screen,
                source = source,
            )
        }

        PdsItemType.LARGE -> {
            // The flags are passed crosswise here: isFirst goes to isLargeCanPaginate and
            // isEnabled goes to isFirst.
            LargeListProductCards(
                modifier = modifier,
                type = type,
                topPadding = 8.dp - with(LocalDensity.current) { getOffset().toDp() },
                state = scrollState as LazyListState,
                listener = listener,
                productType = productEventHandler,
                isRefreshing = isLoading,
                products = products,
                listStatusSize = listStatusSize,
                initialPage = initialPage,
                isLargeCanPaginate = isFirst,
                isFirst = isEnabled,
                pageName = pageName,
                sectionName = sectionName,
                screen = screen,
                source = source,
            )
        }

        else -> {}
    }
    // Keyed on the scroll state, so the collector restarts after a layout switch while
    // lastPosition, lastOffset and lastSubToolbarOffset keep their remembered values.
    LaunchedEffect(scrollState) {
        // Shifts the sub toolbar together with the scrolled content, within its own height
        snapshotFlow {
            when (scrollState) {
                is LazyListState -> scrollState.firstVisibleItemIndex to scrollState.firstVisibleItemScrollOffset
                is LazyGridState -> scrollState.firstVisibleItemIndex to scrollState.firstVisibleItemScrollOffset
                else -> 0 to 0
            }
        }.collect { (position, offset) ->
            val delta = if (position == lastPosition) offset - lastOffset else 0
            // A scroll that crosses an item boundary gives a delta of 0 and is skipped, because
            // offsets inside different items cannot be compared; the threshold from getPosition is
            // 0 in PlpScreen.
            if (abs(delta) > getPosition()) {
                // Scrolling down (positive delta) moves the toolbar up. Example: a 200 px toolbar
                // gives getOffset() = -200; a shift of -50 with a delta of 30 becomes -80, a delta
                // of 400 clamps to -200, and scrolling back up stops at 0.
                lastSubToolbarOffset = (lastSubToolbarOffset - delta).coerceIn(getOffset(), 0)
                onScrolled(lastSubToolbarOffset)
            }
            // Updated on every emission, even when the toolbar did not move, so the next delta is
            // measured from this frame.
            lastPosition = position
            lastOffset = offset
        }
    }
}

/**
 * Toolbar that overlays the list. It holds a layout toggle, a sort icon and label, and a filter
 * button with an active-filter dot, followed by filter or subcategory bubbles and the subcategory
 * list. It moves by getOffset() through a graphics layer and reports its height so the list can
 * pad and clamp against it.
 */
@Composable
private fun SubToolbar(
    modifier: Modifier,
    getOffset: () -> Int,
    onHeightChanged: (Int) -> Unit,
    itemType: MutableState<PdsItemType>,
    listener: PlpListener?,
    subToolbarInfoFlow: StateFlow<SubToolbarInfo>,
    filterBubbleList: HashMap<String, String>,
    subcategoryList: State<List<SubcategoryItem>>,
    subcategoryBubbles: State<List<CategoryBubble>>? = null,
    categoryTitle: State<String?>? = null,
) {
    // Collected as Compose state, so the sort label and the filter dot update when the flow emits.
    val subToolbarInfo by subToolbarInfoFlow.collectAsState()
    val density = LocalDensity.current
    Column(
        modifier = modifier
            .graphicsLayer {
                // getOffset() is read inside the layer block, so a shift changes only the drawing
                // translation and does not lay the toolbar out again; converting px to dp and back
                // to px keeps the pixel value.
                translationY = with(density) { getOffset().toDp().toPx() }
            }
            .onGloballyPositioned {
                // Reported as a negative number so it can serve directly as the lower bound of the
                // toolbar shift and be subtracted into the list's top padding.
                onHeightChanged(-it.size.height)
            },
    ) {
        Row(
            modifier = modifier
                .background(PixelDesignSystemTheme.colors.background.primary)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .border(1.dp, PixelDesignSystemTheme.colors.ui.divider)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                // The icon shows the current layout; tapping it flips the shared itemType, which
                // makes ProductListView swap between grid and column.
                val itemTypeIcon = when (itemType.value) {
                    PdsItemType.SIMPLE -> PdsIcons.Grid.Linear
                    PdsItemType.LARGE -> PdsIcons.Column.Linear
                }
                renderIcon(
                    itemTypeIcon,
                    Modifier.clickable {
                        // Any value other than SIMPLE switches back to SIMPLE.
                        itemType.value = when (itemType.value) {
                            PdsItemType.SIMPLE -> PdsItemType.LARGE
                            else -> PdsItemType.SIMPLE
                        }
                    },
                    style = IconStyle.regular(),
                )
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .background(PixelDesignSystemTheme.colors.ui.divider)
                        .width(1.dp)
                        .fillMaxHeight(),
                )
                // The sort icon and the sort title below both call onSortClick; the title uses its
                // own interaction source and shows no ripple.
                renderIcon(
                    PdsIcons.Sort.Linear,
                    Modifier
                        .clickable { listener?.onSortClick() }
                        .padding(end = 8.dp),
                    style = IconStyle.regular(),
                )
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = stringResource(subToolbarInfo.titleRes),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickableWithoutRipple(interactionSource) {
                            listener?.onSortClick()
                        },
                    color = PixelDesignSystemTheme.colors.ui.secondary,
                    style = PixelDesignSystemTheme.typography.buttons.button_h4,
                )
            }
            // The whole filter group is one click target with a ripple that calls onFilterClick.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { listener?.onFilterClick() },
                ),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp)
                        .testTag("filter"),
                ) {
                    renderIcon(
                        PdsSettingsIcons.Filter.Linear,
                        Modifier.align(Alignment.Center),
                        style = IconStyle.regular(),
                    )
                    // Draws a small circle in the icon's top end corner when subToolbarInfo
                    // reports active filters.
                    if (subToolbarInfo.hasActiveFilters) {
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(8.dp)
                                .background(PixelDesignSystemTheme.colors.status.error)
                                .align(Alignment.TopEnd),
                        )
                    }
                }
                Text(
                    text = stringResource(R.string.filters),
                    modifier = Modifier.testTag("filter"),
                    color = PixelDesignSystemTheme.colors.ui.secondary,
                    style = PixelDesignSystemTheme.typography.buttons.button_h4,
                )
            }
        }
        // Filter bubbles take precedence. Subcategory bubbles appear only when no filter is set
        // and a non-empty bubble list is supplied, and only that case passes categoryTitle.
        if (filterBubbleList.isNotEmpty()) {
            Bubble(
                modifier,
                listener,
                filterBubbleList.map { (key, value) ->
                    BubbleView(key, value, BubbleView.BubbleType.FILTER)
                },
            )
        } else if (subcategoryBubbles != null && subcategoryBubbles.value.isNotEmpty()) {
            Bubble(
                modifier,
                listener,
                subcategoryBubbles.value.map {
                    // Each category bubble uses its id as the key and its name as the label.
                    BubbleView(it.id, it.name, BubbleView.BubbleType.CATEGORIES)
                },
                categoryTitle,
            )
        }
        // Shown in every case, below whichever bubble row was chosen.
        SubcategoryBubbleList(subcategoryList, listener)
    }
}
// endregion
