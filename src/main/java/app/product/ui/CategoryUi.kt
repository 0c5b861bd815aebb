/*
 * One catalog category: a title, an icon and the linker screen it opens.
 */
package app.product.ui

import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.MainLinkerScreen

data class CategoryUi(val title: String, val icon: String, val linkerScreen: LinkerScreen) {

    companion object {
        val DEFAULT = CategoryUi("1234", "1234", MainLinkerScreen)

        /**
         * Placeholder grid of 21 rows with 2 DEFAULT entries each, since both ranges are
         * inclusive.
         */
        val placeholderItems = (0..20).map { (0..1).map { DEFAULT } }
    }
}
