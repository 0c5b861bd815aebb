/*
 * Draws a close cross as two diagonal lines across its own bounds, styled and placed from a
 * CloseButton element. The stroke width is set when the paint is built. Colour, size and position
 * are set only when applyCrossParams or reapplyCrossParams runs. That run sizes the view's
 * existing layout params and rewrites its top and end constraints in the given
 * InAppConstraintLayout through a ConstraintSet, so the view must already carry layout params.
 */
package app.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import cloud.galvenor.mobile_sdk.inapp.domain.models.Element
import cloud.galvenor.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import logging2.AnalyticsLogger
import mathutils.MathRounding

@SuppressLint("ViewConstructor")
internal class CloseCrossView(context: Context, private val closeButtonElement: Element.CloseButton) :
    View(context) {
    private fun setUpCrossParams(layout: InAppConstraintLayout) {
        // Only the DP size kind is handled; any other kind leaves size, colour, constraints and
        // visibility untouched.
        when (closeButtonElement.c.c) {
            Element.CloseButton.Size.Kind.DP -> {
                val width =
                    cloud.galvenor.mobile_sdk.a_2.f(closeButtonElement.c.a.toInt())
                val height =
                    cloud.galvenor.mobile_sdk.a_2.f(closeButtonElement.c.b.toInt())
                layoutParams = layoutParams.apply {
                    this.width = width
                    this.height = height
                }
                crossPaint.color = Color.parseColor(closeButtonElement.a)
                val set = ConstraintSet()
                // Margins scale the free space: with a layout 1000 high, a view 100 high and a
                // factor of 0.05, the top margin is (1000 - 100) * 0.05 = 45.
                val verticalMarginFromTop =
                    MathRounding.roundToInt((layout.height - height) * closeButtonElement.d.a)
                val horizontalMarginFromRight =
                    MathRounding.roundToInt((layout.width - width) * closeButtonElement.d.b)
                with(set) {
                    // Cloning first keeps every other child's constraints as they were, so applyTo
                    // changes only the two connections made here.
                    clone(layout)
                    connect(
                        this@CloseCrossView.id,
                        ConstraintSet.TOP,
                        layout.id,
                        ConstraintSet.TOP,
                        verticalMarginFromTop
                    )
                    connect(
                        this@CloseCrossView.id,
                        ConstraintSet.END,
                        layout.id,
                        ConstraintSet.END,
                        horizontalMarginFromRight
                    )
                    applyTo(layout)
                }
                AnalyticsLogger.logDebug(
                    this,
                    "InApp cross is shown with params:color = ${closeButtonElement.a}, " +
                        "lineWidth = ${closeButtonElement.b}, width = ${closeButtonElement.c.a}, " +
                        "height = ${closeButtonElement.c.b} with kind ${closeButtonElement.c.c.name}. " +
                        "Margins: top = ${closeButtonElement.d.a}, bottom = ${closeButtonElement.d.d}, " +
                        "left = ${closeButtonElement.d.c}, right = ${closeButtonElement.d.b} " +
                        "and kind ${closeButtonElement.d.e.name}"
                )
                // Zero stroke width or zero size hides the view with GONE, so nothing is drawn and
                // it takes no space.
                if (crossPaint.strokeWidth == 0f || width == 0 || height == 0) {
                    this.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stroke width is the element's value times the screen density, so 2 at density 3 gives 6;
     * round caps give the lines rounded ends.
     */
    private val crossPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth =
            (closeButtonElement.b * Resources.getSystem().displayMetrics.density).toFloat()

    }

    init {
        // A generated id is needed because ConstraintSet connections refer to this view by id.
        this.id = View.generateViewId()
    }

    fun applyCrossParams(currentDialog: InAppConstraintLayout) {
        setUpCrossParams(currentDialog)
    }

    /**
     * Repeats the same setup, recomputing margins from the layout's current width and height.
     */
    fun reapplyCrossParams(currentDialog: InAppConstraintLayout) {
        setUpCrossParams(currentDialog)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        val paint = crossPaint
        // The two diagonals, top-left to bottom-right and top-right to bottom-left, form the
        // cross.
        canvas.drawLine(0f, 0f, width, height, paint)
        canvas.drawLine(this.width.toFloat(), 0f, 0f, this.height.toFloat(), paint)
    }
}
