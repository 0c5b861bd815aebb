package cart.ui

/** The app's view-binding screen base under the name these screens import. */
typealias BaseBindingFragment<VB> = core.FragmentInjector<VB>
