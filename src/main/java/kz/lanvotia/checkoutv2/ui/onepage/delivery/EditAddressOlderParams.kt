package kz.lanvotia.checkoutv2.ui.onepage.delivery

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import result.Result2

/** The edit sheet header's container (EditAddressHeader's row): a box, not a sheet of its own. */
@Composable
internal fun PdsModalBottomSheet(modifier: Modifier, content: @Composable () -> Unit) = Box(modifier) { content() }

/** EditAddressHeader whose delete needs no sheet. */
@Composable
fun EditAddressHeader(sheetState: PdsModalBottomSheetState, onDelete: () -> Unit) =
    EditAddressHeader(sheetState, deleteAddress = { onDelete() })

/** CourierEditOrCreateAddress under older parameter names: the edited address, its save's state, the courier map and its answer. */
@Composable
fun CourierEditOrCreateAddress(
    modifier: Modifier = Modifier,
    onValueChange: (AddressAdapterModel) -> Unit,
    viewModel: OnePageCheckoutViewModel,
    isNoonSelected: Boolean,
    sheetState: PdsModalBottomSheetState?,
    addressToEdit: AddressAdapterModel?,
    saveAddressLoading: Flow<Result2<Unit>>,
    scrollToLastItem: () -> Unit,
    savedInstanceState: Bundle?,
) = CourierEditOrCreateAddress(
    modifier, setTempAddress = onValueChange, isSelectable = isNoonSelected, viewModel = viewModel, sheetState = sheetState,
    model = addressToEdit, requestFlow = saveAddressLoading, navToCourierMap = scrollToLastItem, bundle = savedInstanceState,
)
