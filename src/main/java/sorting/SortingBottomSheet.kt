package sorting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sort.SortOptions
import app.sort.SortParam
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.ModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * The sort choices of a product list, [selected] marked: a choice closes the sheet and is handed
 * to [onSelected] (choosing the marked one again changes nothing).
 */
@Composable
fun SortingBottomSheet(
    sheetState: PdsModalBottomSheetState,
    selected: SortParam,
    onSelected: (SortParam) -> Unit,
    options: List<SortParam> = SortOptions.discountSortOptions,
) {
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        sheetState = sheetState,
        title = { BottomSheetTitle(sheetState) },
    ) {
        Column {
            options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            scope.launch { sheetState.hide() }
                            if (option != selected) onSelected(option)
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = option == selected, onClick = null)
                    Text(text = stringResource(option.sortTitleId), modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
