package base

/** The app's bottom-sheet base under the name these screens import. */
typealias BaseBottomSheetDialogFragment<VB> = sheet.BaseBottomSheetDialogFragment<VB>
