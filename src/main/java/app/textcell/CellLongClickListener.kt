package app.textcell

import android.view.View
import android.widget.PopupMenu
import app.menu.ContextualMenuOption
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Long-press handler that shows a PopupMenu anchored to the pressed view, with one item per
 * contextual menu option. Each item uses the option's id and label, in group 0 with order 0.
 */
class CellLongClickListener (private val cellView:TextCellView): View.OnLongClickListener{
    override fun onLongClick(view: View): Boolean {
        with(cellView) {
            val menuItems = a.f.contextualMenuOptions
            val medicalItemPopup = PopupMenu(view.context, view)
            // With null options the popup is still shown, just with no items.
            menuItems?.let { menuOptions: List<ContextualMenuOption> ->
                for (cell: ContextualMenuOption in menuOptions) {
                    medicalItemPopup.menu.add(0, cell.id, 0, cell.label)
                }
            }
            medicalItemPopup.setOnMenuItemClickListener(CellMenuItemListener(this))
            medicalItemPopup.show()
        }
        // Returning true consumes the long press.
        return true
    }
}
