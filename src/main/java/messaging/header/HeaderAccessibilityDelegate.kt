/*
 * Swaps the back button's background as accessibility focus moves: a focused node gets a stroked
 * oval ring, otherwise a plain fill. Colors come from headerView.c.state on each call, so they
 * follow later state changes.
 */
package messaging.header

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import chat.ui.res.DimenIds
import zendesk.ui.android.conversation.header.ConversationHeaderView

/**
 * backButton is typed View but cast to ImageButton in both branches, so any other view throws
 * ClassCastException.
 */
internal class HeaderAccessibilityDelegate(private val headerView: ConversationHeaderView, private val backButton: View) :
    View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Mirrors the host's enabled flag onto the node.
        info.isEnabled = host.isEnabled
        if (info.isAccessibilityFocused) {
            // Draws an outlined ring around the back button while it has accessibility focus.
            val shapeDrawable = ShapeDrawable(OvalShape())
            shapeDrawable.paint.style = Paint.Style.STROKE
            // Stroke width is a pixel dimension; a null titleColor leaves Paint's default color.
            shapeDrawable.paint.strokeWidth = headerView.resources.getDimensionPixelSize(
                DimenIds.zuia_ic_back_arrow_focus_highlight_width
            ).toFloat()
            headerView.c.state.titleColor?.let {
                shapeDrawable.paint.color = it
            }
            (backButton as ImageButton).background = shapeDrawable
        } else {
            (backButton as ImageButton).background =
                headerView.c.state.backgroundColor?.let {
                    // A null backgroundColor clears the background entirely.
                    ColorDrawable(it)
                }
        }
    }
}
