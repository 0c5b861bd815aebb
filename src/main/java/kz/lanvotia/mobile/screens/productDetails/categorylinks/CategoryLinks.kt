/*
 * Shows a product's SEO redirect links as a card of tappable rows, each with a title and a right
 * chevron, separated by dividers. setupCategoryLinks puts themed content into a ComposeView. That
 * content hosts CategoryLinksVM, which observes the product details view model's promotion
 * LiveData. Only on Success does it pass the product's seoRedirects to the stateless
 * CategoryLinks; Loading, Idle and Error draw nothing. A tap hands the row's url back through the
 * callback given to setupCategoryLinks.
 */
package kz.lanvotia.mobile.screens.productDetails.categorylinks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.Alignment
import kz.lanvotia.domain.models.products.SeoRedirects
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import app.pds.icons.IconColor
import app.designicons.ChevronIcons
import result.Result2 as Result
import theme.AppTheme

@Composable
fun CategoryLinks(
    list: List<SeoRedirects>?,
    categoryLevelLinkClick: (String) -> Unit,
) {
    // A null or empty list returns before the Box, so neither the card background nor the top
    // padding is drawn.
    if (list.isNullOrEmpty()) return

    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .background(
                PDSTheme.colors.background.card,
                RectangleShape
            )
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                )
        ) {
            list.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(IntrinsicSize.Max)
                        .clickable {
                            // The whole row is the tap target and passes the item's url, not its
                            // title, to the caller.
                            categoryLevelLinkClick.invoke(item.url)
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all width left after the spacer and icon, so a
                    // long title wraps instead of pushing the chevron off the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = item.title,
                        color = AppTheme.colors.base.textPrimary,
                        style = AppTheme.typography.body.medium
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    renderIcon(
                        ChevronIcons.getRightLinear(),
                        color = IconColor.grey65
                    )
                }

                // Dividers go only between rows: three items get dividers after indexes 0 and 1,
                // and none after the last.
                if (index < list.size - 1) {
                    Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = AppTheme.colors.base.divider
                    )
                }
            }
        }
    }
}

/**
 * The default hiltViewModel() argument needs the hosting Activity or Fragment to support Hilt
 * injection.
 */
@Composable
fun CategoryLinksVM(
    model: ProductDetailsViewModel = hiltViewModel(),
    categoryLevelLinkClick: (String) -> Unit
) {
    // The initial value is a Success holding a default state, so the first composition takes the
    // Success branch before the LiveData emits.
    val uiState by model.promotionUiLiveData.observeAsState(
        Result.Success(ProductDetailsViewModel.ProductDetailsUiState())
    )
    when (val resource = uiState) {
        is Result.Loading -> {
        }

        is Result.Idle -> {
        }

        is Result.Success -> {
            // The safe call on productDetails turns a missing product into a null list, which
            // CategoryLinks draws as nothing.
            CategoryLinks(
                list = resource.value.productDetailsState.productDetails?.seoRedirects,
                categoryLevelLinkClick
            )
        }

        is Result.Error -> {
        }
    }
}

fun ComposeView.setupCategoryLinks(
    categoryLevelLinkClick: (String) -> Unit,
) {
    setContent {
        // PDSTheme must wrap the content so that PDSTheme.colors, used for the card background,
        // has a theme to read from.
        PDSTheme {
            CategoryLinksVM(categoryLevelLinkClick = categoryLevelLinkClick)
        }
    }
}
