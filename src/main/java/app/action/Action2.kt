package app.action

/** A text cell's action, as app.textcell.TextCellState lists them. */
class Action2
