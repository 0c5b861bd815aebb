package sheet

import android.view.View
import android.view.ViewGroup

/** The filter sheets' bottom sheet: it fills the dialog's height once expanded. */
object BottomSheetHelper {

    fun setupSheet(sheet: View) {
        val params = sheet.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        sheet.layoutParams = params
    }
}
