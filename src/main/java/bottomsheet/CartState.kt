package bottomsheet

/** The view-binding sheet base under the name the delivery address sheet gives it (as its create sheet's). */
typealias CartState<VB> = core.FragmentInjector<VB>
