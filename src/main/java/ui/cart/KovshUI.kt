/*
 * Groups cart presents into lists of options, alongside selections, an availability flag, the full
 * promotion list and categories. Every field defaults to empty or false, and the companion builds
 * sample states from KovshPresentUI.DEFAULT.
 */
package ui.cart

import kz.lanvotia.domain.models.cartui.KovshCategoryUI

data class KovshUI(
    val kovshPresents: List<List<KovshPresentUI>> = emptyList(),
    val selectedKovshPresents: List<KovshSelection> = emptyList(),
    val kovshIsAvailable: Boolean = false,
    val allPromotions:List<KovshPresentUI> = emptyList(),
    val categories: List<KovshCategoryUI> = emptyList(),
) {
    companion object {
        val CATEGORIES = listOf(
            KovshCategoryUI.Dummy
        )

        val KOVSHES = listOf(
            listOf(KovshPresentUI.DEFAULT),
        )
        val SELECTED_KOVSHES = listOf(
            KovshSelection.SAMPLE
        )
        /**
         * Unselected sample: one option list and no selections, with allPromotions reusing that
         * same inner list.
         */
        val SAMPLE = KovshUI(
            kovshPresents = KOVSHES,
            selectedKovshPresents = emptyList(),
            kovshIsAvailable = true,
            allPromotions = KOVSHES[0],
            categories = CATEGORIES,
        )
        /**
         * Selected sample: no option lists, only the SELECTED_KOVSHES selections.
         */
        val SELECTED_SAMPLE = KovshUI(
            kovshPresents = listOf(),
            selectedKovshPresents = SELECTED_KOVSHES,
            kovshIsAvailable = true,
            allPromotions = KOVSHES[0],
            categories = CATEGORIES,
        )
    }
}
