package app.menu

/** A text cell's contextual menu option, as app.textcell.TextCellState lists them; its menu reads id and label. */
class ContextualMenuOption(val id: Int, val label: String)
