/*
 * Shows barcode cards in a horizontal pager, one page per item, fading and expanding it into view
 * when the result becomes Success; a null or any other result keeps it hidden.
 */
package kz.lanvotia.ui.barclde

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.BarcodeUi
import app.profile.listener.AddressListener
import result.Result2
import result.Result2.Success

@Composable
fun BarcodeHorizontalPager(
	barcodeUiListState: State<Result2<List<BarcodeUi>>?>,
	barcodeEventHandler: AddressListener,
	contentPadding: PaddingValues
) {
	barcodeUiListState.value.let { barcodeUiList ->
		AnimatedVisibility(
			modifier = Modifier.fillMaxWidth(),
			visible = barcodeUiList is Success,
			enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
		) {
			// Needed for the smart cast, and because the content stays composed during the exit
			// animation after the state has left Success; then nothing is drawn.
			if (barcodeUiList is Success) {
				// Keyed on the result, so a new list yields a new count lambda and the pager reads
				// its size.
				val pageCount = remember(barcodeUiList) { { barcodeUiList.value.size } }
				val pagerState = rememberPagerState(pageCount = pageCount)
				HorizontalPager(
					state = pagerState,
					modifier = Modifier,
					contentPadding = contentPadding,
					pageSpacing = 10.dp,
				) { page ->
					BarcodeCard(
						barcodeUi = barcodeUiList.value[page],
						barcodeEventHandler = barcodeEventHandler,
					)
				}
			}
		}
	}
}
