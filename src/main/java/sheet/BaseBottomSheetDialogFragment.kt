package sheet

/** The app's view-binding bottom sheet base (a binding screen shown as a dialog is a bottom sheet) under the name the broker's period sheet imports. */
typealias BaseBottomSheetDialogFragment<VB> = core.FragmentInjector<VB>
