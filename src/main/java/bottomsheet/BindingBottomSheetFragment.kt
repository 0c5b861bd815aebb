package bottomsheet

/** The app's view-binding screen base (a bottom sheet when shown on its own) under the name these sheets import. */
typealias BindingBottomSheetFragment<VB> = core.FragmentInjector<VB>
