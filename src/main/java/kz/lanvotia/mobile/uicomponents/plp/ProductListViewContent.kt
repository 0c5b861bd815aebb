/*
 * Captures every argument for a product list screen and, when invoked as a composable, forwards
 * them to ProductListView, so the whole call can be passed around as a plain composable lambda.
 * The state holders are handed over without being read, so ProductListView reads their current
 * values during its own composition and not at construction.
 */
package kz.lanvotia.mobile.uicomponents.plp

import common.PlpListener
import app.resources3.StickerListActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.models.PdsItemType
import androidx.compose.runtime.State
import app.ui.components.GroupProvider
import ui.state.UiState

internal class ProductListViewContent(
    private val type: PlpProductType,
    private val modifier: Modifier,
    private val getOffset: () -> Int,
    private val getPosition: () -> Int,
    private val onScrolled: (Int) -> Unit,
    private val stickerActions: PlpListener?,
    private val stickerListActions: StickerListActions,
    private val itemsState: State<List<GroupProvider>>,
    private val loadingState: State<Boolean>,
    private val itemTypeState: State<PdsItemType>,
    private val uiState: State<UiState<Int>>,
    private val getItemCount: () -> Int,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val pageName: String,
    private val sectionName: String,
    private val screen: Screen,
    private val source: String,
    private val onIndexChanged: (Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Arguments are passed in ProductListView's positional order; swapping same-typed ones,
        // such as the three () -> Int providers or the two Booleans, would still compile but wire
        // the wrong values.
        ProductListView(type, modifier, getOffset, getPosition, onScrolled, stickerActions, stickerListActions, itemsState, loadingState, itemTypeState, uiState, getItemCount, isSelected, isEnabled, pageName, sectionName, screen, source, onIndexChanged)
    }
}
