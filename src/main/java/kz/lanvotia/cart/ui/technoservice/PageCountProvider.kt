/*
 * Reports how many pages exist by returning the current size of the categories list each time it
 * is called, one page per category.
 */
package kz.lanvotia.cart.ui.technoservice

import collections.StableList
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi

private class PageCountProvider(
    private val categories: StableList<CategoryServicesAndInstallationUi>,
) : () -> Int {
    override fun invoke() = categories.size
}
