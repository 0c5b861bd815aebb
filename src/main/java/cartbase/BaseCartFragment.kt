package cartbase

import base.BaseFragment

/** The cart screens' base: an app screen (base.BaseFragment), injected by the app's graph, its view models from the graph. */
abstract class BaseCartFragment : BaseFragment()
