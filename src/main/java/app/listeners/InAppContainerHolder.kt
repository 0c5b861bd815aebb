/*
 * Pairs a view group with the click listener for it, which may be null.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup

internal class InAppContainerHolder(
    val viewGroup: ViewGroup,
    val clickListener: View.OnClickListener?
)
