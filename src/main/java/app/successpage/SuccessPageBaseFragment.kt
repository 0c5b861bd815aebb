package app.successpage

/** The order's success page's base: the app's screens' base (injected from the app's graph, view models from it). */
typealias SuccessPageBaseFragment = base.BaseFragment
