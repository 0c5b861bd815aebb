package kz.syraren.apay_android.ui.pages.home

import androidx.constraintlayout.compose.Measurer
import b4.v_2
import i3.r_2

class ConstraintSemantics(
    private val measurer: Measurer
) : Function1<r_2, Unit> {
    override fun invoke(semantics: r_2) {
        // Forwards the semantics receiver and the measurer to v_2.a for the constraint layout.
        v_2.a(semantics, measurer)
    }
}
