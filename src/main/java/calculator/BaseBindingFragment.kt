package calculator

/** The app's screen base under the name these screens import. */
typealias BaseBindingFragment = base.BaseBindingFragment
