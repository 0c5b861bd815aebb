package app.action

/** A text cell's action (written: app.textcell.TextCellState lists them and calls no member). */
class Action2
