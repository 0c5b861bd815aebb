package app.product.ui

import app.common.Labeled
import kz.lanvotia.mobile.screens.main.mainpage.MainTabs

data class TabUI(
    val tab: MainTabs,
    val isSelected: Boolean,
    override val adapterId: String = tab.textId.toString()
) : Labeled
