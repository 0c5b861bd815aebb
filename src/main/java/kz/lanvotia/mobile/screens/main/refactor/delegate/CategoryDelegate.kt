/*
 * Shows a horizontally scrolling grid of category tiles in Compose and plugs it into a
 * RecyclerView adapter through an adapter delegate. categoryContainerDelegate binds a CatalogUi
 * item by switching on its Result. While loading it shows placeholder categories with shimmer and
 * ignores clicks, on success it shows the real groups, and on error or idle it renders nothing.
 * Categories lays each inner list out as a column inside a scrolling row, and CategoryItem draws
 * one tile with an SVG icon and a title. The click callback is passed unchanged from the delegate
 * down to every tile.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product.ui.CatalogUi
import app.product.ui.CategoryUi
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.MainPageCategoriesItemBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import result.Result2 as Result
import timber.log.Timber

@Composable
fun CategoryItem(
    item: CategoryUi,
    onCategoryClick: (CategoryUi) -> Unit,
    isLoading: Boolean = false
) {
    // Clicks are dropped while isLoading, so placeholder tiles never reach onCategoryClick.
    // remember keeps one interaction source across recompositions.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    if (!isLoading) onCategoryClick(item)
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The icon is decoded with the SVG decoder factory. FillBounds stretches it to exactly
        // 80x60 dp, ignoring its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.icon)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .height(60.dp)
                .width(80.dp)
                .shimmer(isLoading),
            contentDescription = null,
            alignment = Alignment.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // With minLines and maxLines both set to 2, every title takes the same height, so tiles in
        // a column line up whether a title fits on one line or needs more. Longer titles are cut
        // off with an ellipsis.
        Text(
            text = item.title,
            modifier = Modifier
                .width(84.dp)
                .shimmer(isLoading),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            textAlign = TextAlign.Center,
            style = PDSTheme.typography.regular.body
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun Categories(
    categories: List<List<CategoryUi>>,
    onCategoryClick: (CategoryUi) -> Unit,
    isLoading: Boolean = false
) {
    // Scrolling is turned off while loading, so the shimmering placeholders stay in place.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState(), enabled = !isLoading)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each inner list becomes one column, with its tiles stacked top to bottom. For example,
        // two inner lists of three categories give two columns of three tiles, side by side and 16
        // dp apart.
        categories.forEach { categoriesGrouped ->
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(vertical = 16.dp)
            ) {
                categoriesGrouped.forEach { category ->
                    CategoryItem(
                        item = category,
                        onCategoryClick = onCategoryClick,
                        isLoading = isLoading
                    )
                }
            }
        }
    }
}

/**
 * The delegate handles only the CatalogUi entries of the adapter's list. Any other item type is
 * left for other delegates.
 */
fun categoryContainerDelegate(
    onCategoryClick: (CategoryUi) -> Unit
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<CatalogUi, Any, MainPageCategoriesItemBinding>(
        { layoutInflater, root -> MainPageCategoriesItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            Timber.d("${item.items}")
            // The binding root hosts Compose content, and each bind replaces that content. A
            // recycled view therefore always shows the state of the item bound to it last.
            binding.root.setContent {
                PDSTheme {
                    // In the Error and Idle cases the host is left empty, so the row shows
                    // nothing.
                    when (val result = item.items) {
                        // Placeholder items are shown with shimmer while loading
                        is Result.Loading -> Categories(
                            CategoryUi.placeholderItems,
                            onCategoryClick,
                            true
                        )
                        is Result.Error -> {}
                        is Result.Success -> Categories(result.value, onCategoryClick)
                        is Result.Idle -> {}
                    }
                }
            }
        }
    }
