package kz.syraren.apay_android.ui.pages.home

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the pay button's anchors to the parent reference.
 */
object ParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.parent
        // Pins the button's anchors to parent anchors with zero margin.
        constrainAs.end.linkTo(parent.end)
        constrainAs.start.linkTo(parent.start)
        constrainAs.top.linkTo(parent.top)
    }
}
