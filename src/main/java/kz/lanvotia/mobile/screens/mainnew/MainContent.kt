package kz.lanvotia.mobile.screens.mainnew

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.common.Labeled
import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import app.product.ui.PromotionUi
import app.resources3.StickerListActions
import androidx.compose.foundation.layout.PaddingValues
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.productCardNew
import app.ui.components.ProductPlpItem
import adapters.AdapterContainer
import coil.compose.AsyncImage
import gallara.ProgressItem
import gallara.TitleItem
import gallara.TitleWithTimerItem
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.mainnew.components.BannerContainer
import kz.lanvotia.mobile.screens.mainnew.components.StoryContainer
import androidx.compose.runtime.State

/**
 * The main page: the header ([header]: support, notifications, the chosen city and the banners), the stories, the
 * fast links, the promotions, then the product feeds (recommendation blocks, then the endless loop), the next page
 * asked for as the end of the list comes into view. Promotions open their links through [deeplinkViewModel],
 * fast links their screens, products through [actions] (their page, the wish list).
 */
@Composable
fun MainContent(
    mainViewModel: MainNewViewModel,
    deeplinkViewModel: DeeplinkViewModel,
    sessionManager: SessionManager,
    productCounts: Int,
    navigate: (Int, Bundle?) -> Unit,
    goBack: () -> Unit,
    openFastLink: (CategoryUi, Int) -> Unit = { _, _ -> },
    header: (State<String>, State<List<BannerUi>>) -> HeaderSection,
    actions: StickerListActions,
) {
    val city = mainViewModel.city.collectAsState()
    val banners = mainViewModel.banners.collectAsState()
    val categories by mainViewModel.categories.collectAsState()
    val promotions by mainViewModel.promotions.collectAsState()
    val stories by mainViewModel.stories.collectAsState()
    val items by mainViewModel.listItems.collectAsState()
    val listState = rememberLazyGridState()

    LaunchedEffect(listState) {
        if (mainViewModel.listItems.value.isEmpty()) mainViewModel.loadProductsItems()
        launchLoadMore(listState, mainViewModel)
    }

    // The page's texts (the stories' titles too) in the palette's text colour unless given.
    CompositionLocalProvider(LocalContentColor provides getLocalColors().current.text().primary) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = listState,
            modifier = Modifier.fillMaxSize().background(getLocalColors().current.background().secondary),
        ) {
            itemMerge {
                // called as the class's own invoke: through the composable function type it implements, the call fails
                header(city, banners).invoke(this)
            }
            // the stories row, as StorySection draws it
            itemMerge { ItemBox { StoryContainer(Modifier.padding(vertical = 8.dp), stories, deeplinkViewModel::emitLink) } }
            if (categories.isNotEmpty()) {
                itemMerge {
                    FastLinks(categories, openFastLink)
                }
            }
            val promos = promotions.filterIsInstance<PromotionUi>()
            if (promos.isNotEmpty()) {
                itemMerge {
                    BannerContainer(
                        promotions = promos,
                        modifier = Modifier.padding(top = 24.dp),
                        all = {},
                        onClick = { promotion, _ -> promotion.promotionUrl?.let(deeplinkViewModel::emitLink) },
                        onViewedBannerEvent = { _, _ -> },
                    )
                }
            }
            items.forEach { item ->
                when (item) {
                    is AdapterContainer -> items(item.items) { product -> FeedItem(product, actions) }
                    else -> itemMerge { FeedItem(item, actions) }
                }
            }
        }
    }
}

/** Asks for the next page of the feeds once the last items come into view. */
private suspend fun launchLoadMore(listState: androidx.compose.foundation.lazy.grid.LazyGridState, model: MainNewViewModel) {
    androidx.compose.runtime.snapshotFlow(VisibleRangeProvider(listState)).collect { range ->
        val (first, total) = range as Pair<*, *>
        val visible = listState.layoutInfo.visibleItemsInfo.size
        if ((first as Int) + visible >= (total as Int) - 1 && first >= 0 && total >= 4) model.loadProductsItems()
    }
}

@Composable
internal fun Header(city: String, banners: List<BannerUi>, onBanner: (BannerUi) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        PdsText(
            text = city,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = getLocalColors().current.text().heading,
        )
        if (banners.isNotEmpty()) {
            val pager = rememberPagerState(pageCount = { banners.size })
            HorizontalPager(state = pager, modifier = Modifier.padding(top = 12.dp)) { index ->
                val banner = banners[index]
                AsyncImage(
                    model = banner.imageUrl,
                    contentDescription = banner.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.padding(horizontal = 12.dp).clip(RoundedCornerShape(20.dp))
                        .fillMaxWidth().height(164.dp).clickable { onBanner(banner) },
                )
            }
        }
    }
}

/** The fast links, two to a column, the columns side by side; a tap opens the link's screen. */
@Composable
internal fun FastLinks(columns: List<List<CategoryUi>>, onClick: (CategoryUi, Int) -> Unit) {
    LazyRow(modifier = Modifier.padding(top = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(columns) { column ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                column.forEach { category ->
                    Row(
                        modifier = Modifier.width(156.dp).clickable { onClick(category, columns.flatten().indexOf(category)) }.padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(model = category.icon, contentDescription = null, modifier = Modifier.size(32.dp))
                        PdsText(text = category.title, modifier = Modifier.padding(start = 8.dp), maxLines = 2)
                    }
                }
            }
        }
    }
}

/** One entry of the feeds: a product card (as the main page's product delegate draws it: [actions] open it and change the wish list), a block's title, the loading row. */
@Composable
private fun FeedItem(item: Labeled, actions: StickerListActions) {
    when (item) {
        is ProductPlpItem -> productCardNew(PaddingValues(vertical = 8.dp), item, actions, item.shortVersion, Modifier) {}
        is TitleItem -> PdsText(text = item.title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = LocalTypography.current.headline.regular)
        is TitleWithTimerItem -> PdsText(text = item.title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), style = LocalTypography.current.headline.regular)
        is ProgressItem -> Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.Center) {
            CircularProgressIndicator()
        }
        else -> PdsText(text = item.label, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
    }
}
