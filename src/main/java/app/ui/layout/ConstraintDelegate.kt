package app.ui.layout

import androidx.constraintlayout.compose.b_2
import measure.MeasurableElement

interface ConstraintDelegate : ConstraintApplier {
    fun getDelegate(): ConstraintApplier?
    fun applyState(state: LayoutState)
    class Helper {
        companion object {
            @JvmStatic
            fun applyDelegate(owner: ConstraintDelegate, state: LayoutState, measurables: List<MeasurableElement>) {
                b_2.b(state, measurables)
                owner.getDelegate()?.applyTo(state, measurables)
                owner.applyState(state)
            }
        }
    }
}
