/*
 * Pairs a main tab with its selection state; label returns adapterId, which defaults to textId as
 * text.
 */
package app.product.ui

import app.common.Labeled
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs

data class TabUi(
    val tab: MainTabs,
    val isSelected: Boolean,
    val adapterId: String = tab.textId.toString()
) : Labeled {
    override val label: String get() = adapterId
}
