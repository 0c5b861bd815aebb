/*
 * Focus listener for a TextCellView. On focus it builds a drawable from the background drawable,
 * the divider size and dividerColor, then tints it with backgroundColor if one is set. On focus
 * loss it calls a().
 */
package app.textcell

import android.view.View
import chat.ui.res.DimenIds
import zendesk.ui.android.conversation.textcell.TextCellView

class CellFocusListener (private val cellView:TextCellView,private val dividerColor: Int): View.OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        with(cellView) {
        if (hasFocus) {
            val drawable =
                a.f.backgroundDrawable?.let { zendesk.ui.android.internal.a_2.b(b, it, DimenIds.zuia_divider_size , dividerColor) }
            a.f.backgroundColor?.let { drawable?.setColor(it) }
            b.background = drawable
        } else {
            a()
        }
        }
    }
}
