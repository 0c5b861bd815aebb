/*
 * Builds the constraint block for a card child placed under ref, with zero-margin links, and adds
 * one sizing step that depends on the product item.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import app.helpers.CommonHelpers
import app.ui.components.ProductPlpItem
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import b4.DimensionValue
import b4.ViewBindings
import io.sentry.config.b_2

class PDSProductCardNewConstraints6(
    private val ref: ConstrainedLayoutReference,
    private val item: ProductPlpItem
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        CommonHelpers.linkTo(p1.f, p1.c.end, 0.0f, 6, p1)
        b_2.j(p1.e, ref.bottom, 0.0f, 6)
        // The scope's e member is given DimensionValue.fallback only when the item has no
        // pickUpDate; if a date is present, e keeps whatever it already held.
        if (item.pickUpDate == null) {
            p1.e(DimensionValue.fallback)
        }
    }
}
