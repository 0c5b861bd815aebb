/*
 * Renders a food product's detail section inside a ComposeView: a nutrition table, a help-desk
 * row, the composition text, a characteristics list and the description text. AirbaFreshComposable
 * observes the view model's promotion LiveData and draws content only when it holds
 * Result.Success. Attribute groups are picked from productDetails.attributes by their code, and
 * their items are flattened into one list. Those lists are then turned into a map for
 * NutritionBlock, a CharacteristicsState for ShortDescription, or single strings for
 * FoodComposition and FoodDefinition. setupAirbaFreshMainBlock hosts the whole section in PDSTheme
 * and forwards three click callbacks.
 */
package kz.lanvotia.mobile.screens.productDetails.productDescriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import characteristics.CharacteristicItem
import characteristics.CharacteristicsState
import formatter.formatDecimal
import kz.lanvotia.domain.models.productdetails.AttributeItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import result.Result2 as Result
import theme.AppTheme

/**
 * Shows the composition text under a fixed heading. An empty string still draws the heading, with
 * an empty body below it.
 */
@Composable
fun FoodComposition(composition: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.consistency),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title.medium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text =  composition,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body.medium
        )
    }
}

/**
 * Uses the same layout as FoodComposition, with the description heading and the definition text.
 */
@Composable
fun FoodDefinition(definition: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.secondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.description),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title.medium
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text =  definition,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body.medium
        )
    }
}

@Composable
fun NutritionBlock(hashMap: HashMap<String, String>) {
    // An empty map draws nothing at all, not even the heading, so a product without nutrition
    // items gets no block.
    if (hashMap.isNotEmpty()) {
        // The first padding comes before background, so the 8dp top gap stays outside the coloured
        // area. The second padding insets the content inside it.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(AppTheme.colors.background.secondary)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.food_nutrition),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title.medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.in_100_gramm),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.body.small
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This 14dp vertical padding is appended through then after NutritionalValue's clip
            // and background, so it pads inside the rounded surface.
            NutritionalValue(
                modifier = Modifier
                    .padding(vertical = 14.dp),
                hashMap = hashMap
            )
        }
    }
}

/**
 * Lays out one equally weighted column per map entry, with a 1dp divider between neighbours.
 * IntrinsicSize.Max sizes the row to its tallest column, which lets each divider's fillMaxHeight
 * span the full height.
 */
@Composable
fun NutritionalValue(modifier: Modifier, hashMap: HashMap<String, String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(PDSTheme.colors.surface.primary)
            .height(IntrinsicSize.Max)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The counter exists only to skip the divider after the last entry. With 3 entries,
        // dividers follow index 0 and index 1, giving 2 dividers.
        var index = 0
        // HashMap iteration order is not insertion order, so the left-to-right order of the
        // columns is whatever order the map yields.
        for ((key, value) in hashMap) {
            NutritionalValueElement(
                columnScope = this,
                modifier = Modifier,
                value = value,
                title = key
            )
            if (index < hashMap.size - 1) {
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight(),
                    color = PDSTheme.colors.surface.secondary
                )
            }
            index +=1
        }
    }
}

/**
 * The caller's RowScope is passed in because weight is only available in that scope. weight(1f)
 * gives every entry an equal share of the width left after the dividers.
 */
@Composable
fun NutritionalValueElement(columnScope: RowScope, modifier: Modifier, value: String, title: String) {
    Column(
        modifier = with(columnScope) { modifier.weight(1f) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.label.large
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = title,
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.body.small
        )
    }
}

/**
 * Draws a phone icon and a label, with a tappable call-center text at the right end. Tapping the
 * text passes that same text to the callback.
 */
@Composable
fun ServiceSupport(onServiceSupportClicked: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background.secondary)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_phone),
            contentDescription = null,
            modifier = Modifier.padding(1.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.help_desk),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.label.medium
        )
        // This weighted spacer takes all remaining width, which pushes the call-center text to the
        // right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The resource is resolved once, so the displayed text and the string handed to
        // onServiceSupportClicked are always identical.
        val airbaFreshCallCenter = stringResource(id = R.string.airba_fresh_call_center)
        Text(
            text = airbaFreshCallCenter,
            color = AppTheme.colors.accent.primary,
            style = AppTheme.typography.label.medium,
            modifier = Modifier
                .clickable {
                    onServiceSupportClicked.invoke(airbaFreshCallCenter)
                }
        )
    }
}

/**
 * The default hiltViewModel() resolves the view model from the nearest ViewModelStoreOwner in the
 * composition.
 */
@Composable
fun AirbaFreshComposable(
    model: ProductDetailsViewModel = hiltViewModel(),
    onServiceSupportClicked: (String) -> Unit,
    compareClick: (Boolean) -> Unit,
    onFilterClick: (String) -> Unit,
) {
    // The initial value is a Success with a default ProductDetailsUiState, so the first frame
    // takes the Success branch before any LiveData emission. Each later emission triggers
    // recomposition.
    val occasionLazyItemsBannerUiState by model.promotionUiLiveData.observeAsState(
        Result.Success(ProductDetailsViewModel.ProductDetailsUiState())
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Only Success draws anything. Loading, Idle and Error leave the Column empty.
        when (val stateResult = occasionLazyItemsBannerUiState) {
            is Result.Loading -> {

            }

            is Result.Idle -> {

            }

            is Result.Success -> {
                val uiState = stateResult.value
                // Keeps the nutritional-value attribute groups and flattens their items into one
                // list. This is null when details or attributes are null, and a group whose items
                // are null adds nothing.
                val calories = uiState.productDetailsState.productDetails?.attributes?.filter {
                    it.code == "af_nutritional_value"
                }?.flatMap {
                    arrayListOf<AttributeItem>().apply {
                        it.items?.forEach { item ->
                            this.add(item)
                        }
                    }
                }

                // Builds a label-to-value map. A value that parses as a Double is replaced by
                // formatDecimal's output, for example "12.50" becomes formatDecimal(12.5).
                // Non-numeric or null values pass through unchanged.
                val filteredCalories = HashMap<String, String>().apply {
                    // Numeric values are replaced by their formatted form
                    calories?.map { attr ->
                        attr.value?.toDoubleOrNull()?.let { formatDecimal(it) }?.let { attr.copy(value = it) } ?: attr
                    }?.forEach { attr ->
                        val value = attr.value
                        // The calories item is always stored under the fixed "кКал" key, whatever
                        // its title.
                        if (attr.code == "af-calories") {
                            this["кКал"] = value ?: ""
                        } else {
                            // A null title becomes the "" key, and a null value becomes "". Items
                            // sharing a title overwrite one another, last one wins, so the map can
                            // hold fewer entries than there are items.
                            this[attr.title ?: ""] = value ?: ""
                        }
                    }
                }

                NutritionBlock(hashMap = filteredCalories)

                // Takes the general-characteristics items except description and composition,
                // which are shown by their own blocks below. An empty result becomes null through
                // takeIf, which skips ShortDescription.
                val characteristics = uiState.productDetailsState.productDetails?.attributes?.filter {
                    it.code == "af_general_characteristics"
                }?.flatMap {
                    arrayListOf<AttributeItem>().apply {
                        it.items?.forEach { item ->
                            this.add(item)
                        }
                    }
                }?.filter {
                    it.code != "af-description" && it.code != "af-composition"
                }?.takeIf {
                    it.isNotEmpty()
                }?.let { items ->
                    CharacteristicsState(
                        items.mapNotNull { item ->
                            val value = item.value
                            // Items missing a title or a value are dropped, and a null description
                            // becomes "".
                            if (item.title != null && value != null) {
                                CharacteristicItem(item.title ?: "", value, item.description ?: "")
                            } else {
                                null
                            }
                        },
                        items.isEmpty()
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // The horizontal padding insets the support row 16dp from the screen edges, unlike
                // the full-width blocks around it.
                Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart) {
                    ServiceSupport(onServiceSupportClicked)
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Looks up the first composition item in the general-characteristics group. When
                // none exists the text is "", so only the heading shows.
                FoodComposition(
                    uiState.productDetailsState.productDetails?.attributes?.filter {
                        it.code == "af_general_characteristics"
                    }?.flatMap {
                        arrayListOf<AttributeItem>().apply {
                            it.items?.forEach { item ->
                                this.add(item)
                            }
                        }
                    }?.firstOrNull {
                        it.code == "af-composition"
                    }?.value ?: ""
                )

                // Shown only when characteristics is non-null. The see-all link is hidden, and its
                // click handler does nothing.
                characteristics?.let { state ->
                    ShortDescription(
                        details = uiState,
                        characteristics = state,
                        characteristicsTitle = stringResource(id = R.string.information_about_product),
                        isSeeAllVisible = false,
                        onSeeAllSpecificationsClick = {

                        },
                        compareClick = compareClick,
                        onFilterClick = onFilterClick
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Repeats the composition lookup, but matches the description code.
                FoodDefinition(
                    uiState.productDetailsState.productDetails?.attributes?.filter {
                        it.code == "af_general_characteristics"
                    }?.flatMap {
                        arrayListOf<AttributeItem>().apply {
                            it.items?.forEach { item ->
                                this.add(item)
                            }
                        }
                    }?.firstOrNull {
                        it.code == "af-description"
                    }?.value ?: ""
                )
            }

            is Result.Error -> {

            }
        }
    }
}

/**
 * Lets a View-based screen host this section. setContent replaces whatever content the ComposeView
 * had, and the three callbacks are passed through unchanged to AirbaFreshComposable.
 */
fun ComposeView.setupAirbaFreshMainBlock(
    onServiceSupportClicked: (String) -> Unit,
    compareClick: (Boolean) -> Unit,
    onFilterClick: (String) -> Unit,
) {
    setContent {
        PDSTheme {
            AirbaFreshComposable(
                onServiceSupportClicked = onServiceSupportClicked,
                compareClick = compareClick,
                onFilterClick = onFilterClick
            )
        }
    }
}
