package checkoutresult

/** The app's screen base (a layout's screen, injected from the graph) under the name the result page imports. */
typealias BaseLayoutFragment = base.BaseBindingFragment
