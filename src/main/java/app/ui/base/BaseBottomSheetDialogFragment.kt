package app.ui.base

/** The app's bottom-sheet base under the name the stock info sheet imports. */
typealias BaseBottomSheetDialogFragment<VB> = sheet.BaseBottomSheetDialogFragment<VB>
