/*
 * Draws one cell of a product grid, choosing the card from whether the item is a service and from
 * the list type. Each cell reads the shared items state by index, so when the list changes,
 * recomposition renders whatever entry now sits at that position.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PDSProductCardNew
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsAirbaProductCard
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsServiceCard
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.State
import app.ui.components.GroupProvider
import app.ui.components.ProductPlpSample
import spacing.CardInsets

/**
 * Renders the card at one grid index. Service items get the service card whatever the type; for
 * other items only AIRBA_FRESH and LANVOTIA draw anything.
 */
private class SimpleListProductCardsItems(
    private val type: PlpProductType,
    private val actions: StickerListActions?,
    private val items: State<List<GroupProvider>>,
    private val isSelected: Boolean,
    private val pageName: String,
    private val sectionName: String,
    private val screen: Screen,
    private val source: String,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The key combines sku and index, so two entries with the same sku at different positions
        // keep separate composition state; index must lie within items.value or the lookup throws.
        key("${items.value[index].element().sku}-$index") {
            val element = items.value[index].element()
            // Whether a cell is a sample depends only on its provider being a ProductPlpSample,
            // not on any flag of the element.
            val sample = items.value[index] is ProductPlpSample
            if (element.isService) {
                // The container callback toggles cart membership based on isInCart, while the add
                // callback reports an added sticker.
                PdsServiceCard(Modifier.padding(vertical = 8.dp), element, container = SimpleListProductCardsToggle(actions), addToCart = SimpleListProductCardsAdd(actions), isSample = sample)
            } else {
                when (type) {
                    PlpProductType.AIRBA_FRESH -> PdsAirbaProductCard(Modifier.padding(vertical = 8.dp), element, listener = actions, isSample = sample)
                    // The card passes a modifier into its button slot, and that slot is filled
                    // with the add-to-cart button for the same element and index.
                    PlpProductType.LANVOTIA -> PDSProductCardNew(CardInsets(8.dp, 8.dp, 8.dp, 8.dp), element, listener = actions, isSample = sample) { mod: Modifier ->
                        SimpleListProductCardsItem(element, isSelected, pageName, index, sectionName, screen, source, actions)(mod)
                    }
                    else -> {}
                }
            }
        }
    }
}
