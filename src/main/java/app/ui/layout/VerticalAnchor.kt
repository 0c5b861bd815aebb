/*
 * Vertical anchor that hands the shared task list and index to BaseVerticalAnchorable, keeping id
 * as a public field.
 */
package app.ui.layout

import androidx.constraintlayout.compose.BaseVerticalAnchorable
import androidx.constraintlayout.compose.State

class VerticalAnchor(index: Int, @JvmField val id: Any, tasks: ArrayList<(State) -> Unit>) :
    BaseVerticalAnchorable(tasks, index)
