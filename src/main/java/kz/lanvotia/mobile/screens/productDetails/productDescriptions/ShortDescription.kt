/*
 * Renders a product's short characteristics block in Jetpack Compose and hosts it in a classic
 * Android view through ComposeView. setupShortDescription applies PDSTheme and shows
 * ShortDescriptionVM, which observes ProductDetailsViewModel. ShortDescription is called only when
 * both the outer state and its shortInfo are Success. It draws a header, an optional main title, a
 * list of name/value rows with dashed dividers between them, and a comparison row. Every click is
 * passed up through the three callbacks and none is handled here.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import characteristics.CharacteristicItem
import characteristics.ShortDescriptionList
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.ProductCharacteristicsHeader
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.R
import result.Result2 as Result

@Composable
fun CharacteristicsItem(item: CharacteristicItem, index: Int,  count: Int, onFilterClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top){
        Text(text = item.name, modifier = Modifier.weight(1f), color = PDSTheme.colors.neutral.normal, style = PDSTheme.typography.body.regular)
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
            Text(text = item.value, modifier = Modifier
                .clickable {
                    onFilterClick.invoke(item.filter)
                }, color = if (item.filter.isNotEmpty()) PDSTheme.colors.primary.normal else PDSTheme.colors.neutral.muted,
                style = PDSTheme.typography.body.regular)
        }
    }

    // Draws dividers only between rows. With count 3, indexes 0 and 1 get one and index 2 does
    // not. The divider is emitted into the caller's Column after the Row, so it does not take the
    // row's 8dp padding.
    if (index < count - 1) {
        DashedDivider()
    }

}

@Composable
fun CharacteristicsList(shortDescription : List<CharacteristicItem>, onFilterClick: (String) -> Unit){
    // An empty list emits nothing at all, not even an empty Column.
    if (shortDescription.isNotEmpty()) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Passes the list size as count so each item can tell whether it is the last.
            shortDescription.forEachIndexed { i, item ->
                CharacteristicsItem(
                    item = item,
                    index = i,
                    count = shortDescription.size,
                    onFilterClick = onFilterClick,
                    modifier = Modifier.padding(8.dp))
            }
        }
    }
}

@Composable
fun DashedDivider() {
    // The dash and gap lengths are canvas pixels, not dp, so the pattern's visual size changes
    // with screen density.
    val dashWidth = 10f
    val gapWidth = 10f
    // A phase of 0 starts the pattern with a full dash at the left edge.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, gapWidth), 0f)
    val color = PDSTheme.colors.neutral.normal

    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)) {
        // Draws at y = 0 across the full canvas width inside a 1dp-high canvas.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = pathEffect
        )
    }
}

/**
 * The default titles are read from string resources during composition. ShortDescriptionVM
 * overrides only showMainTitle.
 */
@Composable
fun ShortDescription(
    details: ProductDetailsViewModel.ProductDetailsUiState,
    shortDescriptionList: ShortDescriptionList,
    characteristicsTitle: String = stringResource(R.string.characteristics),
    mainCharacteristicsTitle: String = stringResource(R.string.main_characteristics),
    showMainTitle: Boolean = true,
    openAllCharacteristics: () -> Unit,
    compareClick: (Boolean?) -> Unit,
    onFilterClick: (String) -> Unit,
)
{
    Box(modifier = Modifier
        .padding(top = 8.dp)
        .background(PDSTheme.colors.surface.base), contentAlignment = Alignment.TopStart) {
        Column {
            Column(modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 8.dp))
            {
                // The header receives a null onClick unless canOpenAll is set, so it is only
                // actionable when all characteristics can be opened.
                ProductCharacteristicsHeader(
                    characteristicsTitle,
                    onClick = if (shortDescriptionList.canOpenAll) openAllCharacteristics else null,
                )
                Spacer(modifier = Modifier.size(16.dp))


                // The main title and its 16dp spacer are shown or hidden together.
                if (showMainTitle) {
                    Text(
                        text = mainCharacteristicsTitle,
                        color = PDSTheme.colors.neutral.strong,
                        style = PDSTheme.typography.title.regular,
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
                CharacteristicsList(shortDescriptionList.items,  onFilterClick)
            }
            // Service products have no comparison row
            if(details.productInfo.product?.categories?.contains("services") != true)
                // Because the check uses != true, a null product or null categories still allows
                // the row. Only a services Result other than Success hides it, and Loading, Error
                // and Idle all render nothing.
                when(val item = details.services){
                    is Result.Loading -> {}
                    is Result.Error -> {}
                    is Result.Idle -> {}
                    is Result.Success -> {
                        // A 1dp outline-coloured bar separates the comparison row from the
                        // characteristics list.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(PDSTheme.colors.neutral.outline))
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .clickable {
                                // Forwards the loaded services' isEnabled value, and the
                                // callback's signature accepts it as nullable.
                                compareClick.invoke(item.value.isEnabled)
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top){
                            Text(text = stringResource(id = R.string.compare_with_other_product),
                                modifier = Modifier.weight(1f),
                                color = PDSTheme.colors.primary.normal,
                                style = PDSTheme.typography.body.regular)
                            Spacer(modifier = Modifier.size(16.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_scale),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(PDSTheme.colors.primary.normal))

                        }
                    }
                }
        }
    }
}

@Composable
fun ShortDescriptionVM(
    model: ProductDetailsViewModel = hiltViewModel(),
    openAllCharacteristics: () -> Unit,
    compareClick: (Boolean?) -> Unit,
    onFilterClick: (String) -> Unit,
) {
    // Until the LiveData emits, the state is a Success wrapping a default-constructed UiState. The
    // Success branch is therefore taken first, and what appears depends on that default's
    // shortInfo.
    val details by model.productDetailsState.observeAsState(
        initial = Result.Success(
            ProductDetailsViewModel.ProductDetailsUiState()
        )
    )
    // Loading, Error and Idle all render nothing, so the block simply stays absent until data
    // arrives.
    when(details) {
        is Result.Loading -> {

        }
        is Result.Error -> {

        }
        is Result.Idle -> {

        }
        is Result.Success -> {
            // The explicit cast is needed because Kotlin cannot smart-cast a property read through
            // a delegate such as observeAsState.
            val resultState = details as Result.Success<ProductDetailsViewModel.ProductDetailsUiState>
            // This is a second gate: the outer details being Success is not enough, and shortInfo
            // itself must also be Success.
            when(resultState.value.shortInfo) {
                is Result.Loading -> {

                }
                is Result.Error -> {

                }
                is Result.Idle -> {

                }
                is Result.Success -> {
                    // showMainTitle is fixed to false here, so this path never shows the main
                    // title.
                    ShortDescription(
                        details = resultState.value,
                        shortDescriptionList = (resultState.value.shortInfo as Result.Success<ShortDescriptionList>).value,
                        showMainTitle = false,
                        openAllCharacteristics = openAllCharacteristics,
                        compareClick = compareClick,
                        onFilterClick = onFilterClick,
                    )
                }
            }
        }
    }
}

/**
 * Sets the ComposeView's content and forwards the three callbacks unchanged to ShortDescriptionVM.
 */
fun ComposeView.setupShortDescription(
    openAllCharacteristics: () -> Unit,
    compareClick: (Boolean?) -> Unit,
    onFilterClick: (String) -> Unit,
) {
    setContent {
        // PDSTheme must wrap the content, because the composables above read PDSTheme.colors and
        // typography.
        PDSTheme {
            ShortDescriptionVM(
                openAllCharacteristics = openAllCharacteristics,
                compareClick = compareClick,
                onFilterClick = onFilterClick
            )
        }
    }
}
