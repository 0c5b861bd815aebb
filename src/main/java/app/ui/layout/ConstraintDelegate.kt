/*
 * Extends ConstraintApplier with an optional inner applier and a final state hook.
 * Helper.applyDelegate runs in a fixed order: b_2.b on the state and measurables, then the
 * delegate's applyTo when getDelegate returns non-null, and last the owner's applyState.
 */
package app.ui.layout

import androidx.constraintlayout.compose.b_2
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.State

interface ConstraintDelegate : ConstraintApplier {
    fun getDelegate(): ConstraintApplier?
    fun applyState(state: State)
    class Helper {
        companion object {
            @JvmStatic
            fun applyDelegate(owner: ConstraintDelegate, state: State, measurables: List<Measurable>) {
                b_2.b(state, measurables)
                owner.getDelegate()?.applyTo(state, measurables)
                owner.applyState(state)
            }
        }
    }
}
