/*
 * Handles a tap at a character offset in annotated text: the first string annotation at that
 * offset either reports the configured tag through the optional callback or, for any other
 * annotation, opens an info bottom sheet with the stored title.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.ui.text.AnnotatedString
import app.dispatch2.FragmentHolder
import fragments.findChildFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showSheet

class BuildSummaryBlockTagClick(
    private val annotatedText: AnnotatedString,
    private val tag: String,
    private val onTagSelected: ((Boolean) -> Unit)?,
    private val hostView: FragmentHolder,
    private val sheet: PdsModalBottomSheetState,
    private val title: String,
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // Only the first annotation at the offset counts; any others overlapping it are ignored.
        val span = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
        // Taps outside any annotation do nothing.
        if (span != null) {
            if (span.item == this.tag) {
                // The configured tag is reported back; any other annotation opens the info sheet.
                onTagSelected?.invoke(true)
            } else {
                hostView.findChildFragment()?.showSheet(
                    sheetState = sheet,
                    content = BuildSummaryBlockTagClickSheet(title, sheet)
                )
            }
        }
    }
}
