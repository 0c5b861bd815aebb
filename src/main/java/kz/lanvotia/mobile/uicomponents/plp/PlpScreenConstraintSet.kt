/*
 * Builds the screen's constraint set by creating references for three layout ids and applying the
 * matching constraint object to each. The id strings must equal the layoutId set on the
 * composables, or those composables stay unconstrained.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstraintSetScope

internal object PlpScreenConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(set: ConstraintSetScope) {
        val subToolbar = set.createRefFor("sub_toolbar")
        val productList = set.createRefFor("product_list")
        val errorScreen = set.createRefFor("error_screen")
        set.constrain(subToolbar, SubToolbarConstraints)
        set.constrain(productList, ProductListConstraints)
        set.constrain(errorScreen, ErrorScreenConstraints)
    }
}
