package kz.syraren.apay_android.ui.pages.home

import androidx.constraintlayout.compose.ConstrainScope
import b4.f_2

/**
 * Links the pay button's anchors to the parent reference.
 */
object ParentConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val parent = constrainAs.c
        // Pins the button's anchors to parent anchors with zero margin; the trailing 6 is passed
        // unchanged to each helper.
        io.sentry.config.b_2.j(constrainAs.g, parent.e, 0f, 6)
        f_2.x(constrainAs.d, parent.b, 0f, 6)
        f_2.x(constrainAs.f, parent.d, 0f, 6)
    }
}
