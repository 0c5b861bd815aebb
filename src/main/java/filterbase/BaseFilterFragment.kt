package filterbase

import base.BaseFragment
import screens.filter.options.OnQueryListener
import screens.filter.options.OnSimpleActionListener

/**
 * The filter sheet's base: its sub-category row reports a chosen sub-category as a changed query,
 * a taken-back one as a submitted query, and its "show all" as the simple action; the sheet
 * answers them as a category chosen, unselected or expanded. A screen of the app's (its view models
 * from the graph), shown as the bottom sheet its onCreateDialog makes.
 */
abstract class BaseFilterFragment : BaseFragment(), OnQueryListener, OnSimpleActionListener {

    abstract fun onChooseCategory(categoryCode: String)

    abstract fun onUnselectCategory(categoryCode: String)

    abstract fun onExpandCategory()

    override fun onQueryChanged(text: String) = onChooseCategory(text)

    override fun onQuerySubmit(text: String) = onUnselectCategory(text)

    override fun onSimpleAction() = onExpandCategory()
}
