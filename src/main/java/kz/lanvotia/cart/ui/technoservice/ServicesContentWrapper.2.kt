/*
 * Adapts ServicesContent to a two-argument composable lambda by holding its five arguments and
 * passing them on unchanged at each invoke. The call is positional, so the field order must match
 * ServicesContent's parameter order.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

private class ServicesContentWrapper(
    private val items: ImmutableList<CartServiceItem>,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val modifier: Modifier,
    private val onFeatureSelected: (Int, List<String>) -> Unit
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        ServicesContent(items, onServiceClick, onUrlClick, modifier, onFeatureSelected)
    }

}
