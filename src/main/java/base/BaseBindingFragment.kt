package base

import androidx.annotation.LayoutRes

/**
 * A screen of the app: its layout given here, or its view made in onCreateView (the Compose
 * screens). Screens whose view is a view binding stand on core.FragmentInjector.
 */
abstract class BaseBindingFragment(@LayoutRes contentLayoutId: Int = 0) : BaseFragment(contentLayoutId)
