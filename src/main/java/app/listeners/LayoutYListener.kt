/*
 * Records the layout's y position, not the view's, into a shared FloatRef after the first layout
 * change of the view it is attached to.
 */
package app.listeners

import android.view.View
import cloud.galvenor.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import kotlin.jvm.internal.Ref

internal class LayoutYListener(
    private val startY: Ref.FloatRef,
    private val layout: InAppConstraintLayout,
) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: Int,
        p6: Int,
        p7: Int,
        p8: Int,
    ) {
        // Unregistering first makes this one-shot, so later layout passes leave the stored value
        // alone.
        view.removeOnLayoutChangeListener(this)
        val layoutY = layout.y
        startY.element = layoutY
    }
}
