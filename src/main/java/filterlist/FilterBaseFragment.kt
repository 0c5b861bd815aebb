package filterlist

import base.BaseFragment

/**
 * The base of a filter's full option list: a screen of the app's (its view models from the graph),
 * shown as the bottom sheet its onCreateDialog makes over the filter sheet.
 */
abstract class FilterBaseFragment : BaseFragment()
