package dialogs

typealias DialogShowListener = app.ui.sheet.BottomSheetExpandListener
