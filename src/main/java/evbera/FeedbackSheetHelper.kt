/*
 * Puts composable content, driven by the given modal sheet state, into the root of the fragment's
 * binding. The binding must be non-null and a FeedbackFragmentBinding, or the call throws.
 */
package evbera

import androidx.compose.runtime.Composable
import app.binding.FeedbackFragmentBinding
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.addContentToView
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment

fun FeedbackBottomSheetFragment.attachModalSheet(
    modalBottomSheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit
) {
    addContentToView(
        (binding!! as FeedbackFragmentBinding).root,
        modalBottomSheetState,
        content
    )
}
