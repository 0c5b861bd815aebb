package app.textcell

import android.view.MenuItem
import android.widget.PopupMenu
import chat.ui.res.ViewIds
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Handles popup menu selections for a text cell. The copy item passes the cell text string to a.e.
 * Every other id is ignored, yet every click returns true as handled.
 */
class CellMenuItemListener(private val cellView: TextCellView): PopupMenu.OnMenuItemClickListener{
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(cellView) {
            when (item.itemId) {
                ViewIds.zuia_cell_menu_copy -> {
                    a.e.invoke(b.text.toString())
                }
            }
        }
        return true
    }
}
