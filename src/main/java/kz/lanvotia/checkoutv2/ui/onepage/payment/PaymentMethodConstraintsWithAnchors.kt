/*
 * Places an element vertically between the bottom of topAnchors and the top of bottomAnchors.
 * Horizontally it spans from the parent's start to either the start of startAnchors or the
 * parent's end.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PaymentMethodConstraintsWithAnchors(
    private val useStartAnchor: Boolean,
    private val startAnchors: ConstrainedLayoutReference,
    private val topAnchors: ConstrainedLayoutReference,
    private val bottomAnchors: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            // End at the start of startAnchors if requested, otherwise at the parent's end.
            end.linkTo(if (useStartAnchor) startAnchors.start else parent.end)
            top.linkTo(topAnchors.bottom)
            bottom.linkTo(bottomAnchors.top)
            // The width is set to the distance between the linked start and end. When
            // useStartAnchor is true, the element therefore stops exactly where startAnchors
            // begins.
            width = Dimension.fillToConstraints
        }
    }
}
