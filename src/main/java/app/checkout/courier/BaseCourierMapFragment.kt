package app.checkout.courier

/** The courier map's base: the app's screen base (its view models from the graph), with the screen's layout. */
typealias BaseCourierMapFragment = base.BaseFragment
