/*
 * Lays out the tab content for a category's cart services in one animated column. The parts are an
 * optional installment tooltip, either a single option or a tab pager, rating and reviews, an add
 * button, a description, and a feature demonstration for TECHNOSERVICEPLUS items. Every part below
 * the tabs reads the same shared selectedIndex state, so they all describe the same item. Because
 * intValue is read during composition, a change to the index recomposes this body and swaps every
 * part at once. The list must be non-empty, and the index must stay within its bounds.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

private class ServicesContentBody(
    private val items: ImmutableList<CartServiceItem>,
    private val onServiceClick: (CartServiceItem) -> Unit,
    private val onFeatureSelected: (Int, List<String>) -> Unit,
    private val selectedIndex: MutableIntState,
    private val onUrlClick: (String) -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Inside with, calls such as all, size and get work on items, and this@with refers to that
        // list.
        with(items) {
            // animateContentSize smooths the height change when the selected item's content
            // differs in length.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .animateContentSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Shown only when the list holds installment items
                if (all { filterIsInstance<CartServiceItem.InstallationsUi>().isNotEmpty() }) {
                    // When the tooltip is shown, the selected item must itself be an
                    // InstallationsUi, or the cast throws.
                    InstallmentTooltip(
                        item = get(selectedIndex.intValue) as CartServiceItem.InstallationsUi,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }
                // With exactly one item, no tabs are needed, and single() is sure to succeed.
                if (size == 1) {
                    SingleOption(
                        item = this@with.single(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                } else {
                    // This remember has no keys, so the tab callback is built once with the state
                    // holder and kept while this body stays in composition.
                    ContentTabPager(
                        cartServices = this@with,
                        onTabSelected = remember { onTabSelectedAction(selectedIndex) }
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The lambda is rebuilt only when the callback or the list changes.
                    // selectedIndex goes in as the state holder, so a change of tab does not force
                    // a rebuild.
                    TechnoserviceRatingAndReview(
                        feedback = this@with[selectedIndex.intValue].feedbacks,
                        onLinkClick = remember(onUrlClick, this@with) { linkClickAction(selectedIndex, onUrlClick,this@with) }
                    )
                }
                // The button text and style follow the selected item. An item already in the cart
                // gets OUTLINE, and any other item gets SECONDARY.
                PDSButton(
                    onClick = remember(onServiceClick, this@with) { serviceClickAction(selectedIndex, onServiceClick,this@with) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp), text = stringResource(this@with[selectedIndex.intValue].buttonTitleRes), size = ButtonSize.M, style = if (this@with[selectedIndex.intValue].inCart) {
                        ButtonStyle.OUTLINE
                    } else {
                        ButtonStyle.SECONDARY
                    },
                    state = ButtonState.Enabled
                )

                CartServiceDescription(
                    service = this@with[selectedIndex.intValue],
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                // Only TECHNOSERVICEPLUS items get the demonstration, and such items must be
                // ServicesUi for the cast to hold.
                if (this@with[selectedIndex.intValue].category == CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICEPLUS) {
                    val service = this@with[selectedIndex.intValue] as CartServiceItem.ServicesUi

                    // The feature callback is remembered per service, so switching tabs to another
                    // service builds a new one.
                    TechnoServicePlusDemonstration(service.demonstration.samples,
                        onFeatureSelected = remember(onFeatureSelected, service) { featureSelectAction(onFeatureSelected,service) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }


}
