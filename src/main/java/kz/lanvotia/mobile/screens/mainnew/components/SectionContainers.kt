package kz.lanvotia.mobile.screens.mainnew.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.viewinterop.AndroidView
import com.belritix.stories.views.StoriesView
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.mainnew.FastLinks
import kz.lanvotia.mobile.screens.mainnew.Header

/** The header section: support, notifications and (in the enabled, visible super app) close, then the title and banners; each shown banner is reported. */
@Composable
fun HeaderContainer(
    headerTitle: String, banners: List<BannerUi>, isEnabled: Boolean, isVisible: Boolean,
    onClickNotification: () -> Unit, onClickClose: () -> Unit, onClickBanner: (BannerUi, Int) -> Unit,
    onClickSupport: () -> Unit, onDisplayedBanner: (BannerUi, Int) -> Unit,
) {
    Column {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)) {
            PdsText(stringResource(R.string.support), Modifier.clickable(onClick = onClickSupport))
            PdsText(stringResource(R.string.notifications), Modifier.clickable(onClick = onClickNotification))
            if (isEnabled && isVisible) PdsText(stringResource(R.string.close), Modifier.clickable(onClick = onClickClose))
        }
        Header(headerTitle, banners) { onClickBanner(it, banners.indexOf(it)) }
        LaunchedEffect(banners) { banners.forEachIndexed { index, banner -> onDisplayedBanner(banner, index) } }
    }
}

/** The fast links section: the catalog's title opens the catalog, a link its screen; showing it is reported. */
@Composable
fun CategoryContainer(
    modifier: Modifier, categoryRows: List<List<CategoryUi>>, onClickCategories: () -> Unit,
    onSubcategoryClick: (CategoryUi, Int) -> Unit, onDisplayedCategory: () -> Unit,
) {
    Column(modifier) {
        PdsText(stringResource(R.string.catalog), Modifier.padding(horizontal = 16.dp).clickable(onClick = onClickCategories))
        FastLinks(categoryRows, onSubcategoryClick)
    }
    LaunchedEffect(categoryRows) { if (categoryRows.isNotEmpty()) onDisplayedCategory() }
}

/** The search field: a tap opens the search screen. */
@Composable
fun SearchContainer(navigateToSearchFragment: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = navigateToSearchFragment).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_search), null)
        PdsText(stringResource(R.string.search_products), Modifier.padding(start = 8.dp))
    }
}

/** The stories row of the feed [storyTitle], its titles in the content colour (the stories SDK's `StoriesView`; its slides carry no link, so nothing reaches [onItemClick]). */
@Composable
fun StoryContainer(modifier: Modifier, storyTitle: String, onItemClick: (String) -> Unit) {
    val color = "#%06X".format(0xFFFFFF and LocalContentColor.current.toArgb())
    if (storyTitle.isNotEmpty()) key(storyTitle) { AndroidView({ StoriesView(it, storyTitle, true).apply { settings.label_font_color = color } }, modifier) }
}
