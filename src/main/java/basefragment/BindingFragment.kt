package basefragment

/** The app's view-binding screen base (a bottom sheet when shown as a dialog) under the name the reviews sheet imports. */
typealias BindingFragment<VB> = core.FragmentInjector<VB>
