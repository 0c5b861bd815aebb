/*
 * Shows a bottom sheet where the user picks the required gift products that come with an item
 * being added to the cart. On first composition it asks PromotionViewModel for the item's
 * promotions and then observes the LiveData result. On Success, only required promotions of type
 * "product" are listed through Gifts. Choices are stored in a remembered PromotionSelection map
 * keyed by promotion id. The Footer button becomes enabled once every gift has an entry, and
 * pressing it passes the chosen models to onPromotionSelected. If the sheet leaves composition
 * without that confirmation, onCancel is called instead, and the Header close icon hides the sheet
 * through the shared coroutine scope.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cart.CartPromotions
import gifts.PromotionSelection
import actions.closeIcon
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet as PDSBottomSheetContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotionUIModel
import result.Result2.Success
import result.Result2.Loading
import result.Result2.Error
import result.Result2.Idle
import androidx.compose.material.Surface as PdsSurface

@Composable
fun PromotionsBottomSheetNew(
    addToCartRequest: CartPromotions,
    sheetState: PdsModalBottomSheetState,
    model: PromotionViewModel = viewModel(),
    onCancel: () -> Unit,
    onPromotionSelected: (List<PromotionUIModel>) -> Unit) {

    // Keyed on Unit, so the request runs once each time the sheet enters composition and is not
    // repeated if addToCartRequest later changes.
    LaunchedEffect(Unit) {
        model.getPromotions(
            addToCartRequest.item.sku,
            addToCartRequest.item.productsSum,
            addToCartRequest.item.digitalSet,
            addToCartRequest.item.hasWarranty,
        )
    }

    // The initial value is an empty Success, so the sheet draws at once with no gifts until the
    // LiveData emits. With no gifts and an empty starting selection, 0 == 0 makes the footer
    // button Enabled.
    val state by model.promotions.observeAsState(
        initial = Success(
            GetPromotionsResponse(
                emptyList()
            )
        )
    )

    // Seeded from the request's existing selection and remembered without keys, so a new
    // addToCartRequest does not reset what the user has picked.
    val selectedGiftState = remember { mutableStateOf<PromotionSelection>(addToCartRequest.giftSelection) }

    // Set once the user confirms a selection, so closing the sheet is not treated as a cancel
    val selectedState = remember { mutableStateOf(false) }

    // The same scope goes to Header for the close icon and to the sheet content, so both run sheet
    // animations in this composition's scope.
    val scope = rememberCoroutineScope()

    // Runs when this sheet leaves composition. onCancel fires only if no
    // selection was confirmed through the footer button, because selectedState is set
    // to true before onPromotionSelected is called.
    DisposableEffect(Unit) {
        onDispose {
            if (!selectedState.value) {
                onCancel()
            }
        }
    }

    // Rebinding state to a local val lets each branch smart-cast it to its Result2 subtype.
    when (val state = state) {
        is Success -> {

            // isRequired == true treats a null flag as not required, and promoEntityType must
            // match "product" exactly.
            val gifts = state.value.promotions.filter { it.isRequired == true && it.promoEntityType == "product" }.toImmutableList()

            // Remembered per gift list, so it is recomputed when the gifts change but not when the
            // selection changes. After that, only onGiftSelected can move it to Enabled, and
            // nothing here sets it back to Disabled.
            val giftButtonState = remember(gifts) { mutableStateOf(if (gifts.size == selectedGiftState.value.selection.size) ButtonState.Enabled else ButtonState.Disabled) }

            // The header, footer and body are passed as slots, and the footer reads
            // giftButtonState, so the button updates when a selection completes.
            PDSBottomSheetContent(
                sheetState,
                header = {
                    Header(scope, sheetState)
                },
                footer = {
                    Footer(
                        state =  giftButtonState.value,
                        selectedGifts = selectedGiftState,
                        onPromotionSelected = { promotion ->
                            selectedState.value = true
                            onPromotionSelected(promotion)
                        },
                    )
                },
                scope = scope,
            ) {
                Column(
                    modifier = Modifier
                        .background(PDSTheme.colors.background.primary)
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                ) {
                    // This tests all promotions, not only gifts. When promotions exist but none is
                    // a required product, the scroll column is drawn empty.
                    if (state.value.promotions.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .verticalScroll(rememberScrollState())
                        ) {
                            if (gifts.isNotEmpty()) {
                                // Each selection copies the map into a new LinkedHashMap before
                                // assigning it, so the state gets a new value and recomposes.
                                // Entries are keyed by id, so picking again under an id that is
                                // already present replaces that entry without growing the map. For
                                // example, with 2 gifts and selection {A}, picking B gives size 2
                                // == 2 and enables the button, and the view model is then told
                                // about the pick. Insertion order is kept, so the footer's list
                                // follows the order in which ids were first chosen.
                                Gifts(
                                    gifts = gifts.map { it.toPromotionUIModel(null) }.toImmutableList(),
                                    selectedGifts = selectedGiftState,
                                    onGiftSelected = { promotionUIModel ->

                                        val newGiftSelection = LinkedHashMap<String?, PromotionUIModel>()
                                        newGiftSelection.putAll(selectedGiftState.value.selection)
                                        newGiftSelection[promotionUIModel.id] = promotionUIModel
                                        selectedGiftState.value = selectedGiftState.value.copy(selection = newGiftSelection)
                                        if (gifts.size == selectedGiftState.value.selection.size) giftButtonState.value = ButtonState.Enabled
                                        model.updateSelectedGift(addToCartRequest.item.sku, promotionUIModel)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

        is Loading -> { /* TODO SHOW LOADER */}

        is Idle -> { /* TODO SHOW FAILED */}

        is Error -> { /* TODO SHOW FAILED */}
    }
}

/**
 * The button state is computed by the caller. The footer only renders it and reports the
 * selection.
 */
@Composable
fun Footer(
    state: ButtonState,
    selectedGifts: MutableState<PromotionSelection>,
    onPromotionSelected: (List<PromotionUIModel>) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        Divider(color = PDSTheme.colors.base.divider)
        Spacer(modifier = Modifier.height(8.dp))

        // onClick reads selectedGifts at click time rather than at composition, so it always sends
        // the latest map values, in insertion order.
        PDSButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.choose),
            size = ButtonSize.L,
            style = ButtonStyle.SECONDARY,
            state = state,
            onClick = {
                onPromotionSelected(selectedGifts.value.selection.values.toList())
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            PdsSurface(
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
            ) {
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * The list of gift promotions is rendered under an info block, and each row is matched against the
 * current selection.
 */
@Composable
fun Gifts(
    gifts: ImmutableList<PromotionUIModel>,
    selectedGifts: MutableState<PromotionSelection>,
    onGiftSelected: (PromotionUIModel) -> Unit,
) {
    // Computed once over the whole list and passed unchanged to every row, so each item knows
    // whether the gifts differ from one another.
    val distinctGifts = hasDistinctGifts(gifts)

    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        GiftInfo()
        Spacer(modifier = Modifier.height(8.dp))

        // The index is passed with each promotion. The selected product found for it can be null
        // when nothing is chosen yet, and it is handed straight to GiftPromotionItem together with
        // the selection callback.
        gifts.forEachIndexed { index, promotion ->

            val gift = findGiftProduct(selectedGifts.value, promotion)

            GiftPromotionItem(
                promotion,
                index,
                gift,
                distinctGifts,
                onGiftSelected
            )
        }
    }
}

/**
 * The close icon only hides the sheet and does not call onCancel itself. onCancel comes from the
 * dispose effect in PromotionsBottomSheetNew.
 */
@Composable
fun Header(scope: CoroutineScope, sheetState: PdsModalBottomSheetState) {
    Column(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            PdsSurface(
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
            ) {
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.gift_to_purchase), color = PDSTheme.colors.base.textPrimary, style = PDSTheme.typography.headline.primary,
            )
            PdsIcon(icon = closeIcon(), modifier = Modifier.clickable {
                // hide is a suspend call, so it is launched in the scope passed in rather than
                // called from the click handler directly.
                scope.launch { sheetState.hide() }
            })
        }
    }
}
