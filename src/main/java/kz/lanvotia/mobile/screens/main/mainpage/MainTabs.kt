/*
 * Defines the two main-page tabs, each holding its label's string resource id.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import kz.lanvotia.mobile.R

enum class MainTabs(val textId: Int) {
    PRODUCTS(R.string.products),
    PROMOTIONS(R.string.promos)
}
