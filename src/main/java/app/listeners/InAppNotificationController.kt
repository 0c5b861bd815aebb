/*
 * Displays an in-app message as an image popup over a blur background inside a screen root, on top
 * of AbstractInAppViewHolder. g clears any old background view from the given root, then inflates
 * and adds a new blur layout. c adds one image view for each image layer with an image source,
 * pinning each to the root's edges at a 3:4 ratio. e wires the root's dismiss listener, the close
 * buttons and the background click. A background click runs CancelSheetClickListener case 0, which
 * reports the dismissal through inAppCallback and calls a(); a() removes the blur layout again
 * before the base class's own teardown.
 */
package app.listeners

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import cloud.galvenor.mobile_sdk.inapp.domain.models.Element
import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl
import cloud.galvenor.mobile_sdk.inapp.presentation.view.AbstractInAppViewHolder
import app.ui.click.ClickDispatcher
import inappcallbacks.InAppCallback
import inappcallbacks.InAppCallbackImpl
import inappmodels.InAppLayer
import inappmodels.InAppWrapper
import logging2.AnalyticsLogger
import ui.listeners.Layouts
import kz.lanvotia.mobile.ViewIds

/**
 * Everything built here comes from wrapper.inAppType: its d list supplies the layers for c, and
 * its e list supplies the elements for e.
 */
class InAppNotificationController(
    @JvmField val wrapper: InAppWrapper<InAppType.a_2>,
    inAppCallback: InAppCallbackImpl
) : AbstractInAppViewHolder<InAppType.a_2>() {

    /**
     * Typed as the InAppCallback interface and exposed as a field, so CancelSheetClickListener can
     * call onInAppDismissed on it directly.
     */
    @JvmField
    val inAppCallback: InAppCallback = inAppCallback

    companion object {
        /**
         * Base image size; 0 divided by any display density stays 0.
         */
        private const val DEFAULT_VALUE = 0
    }

    override fun b() = wrapper

    override fun isActive() = a

    override fun c(currentRoot: InAppMessageViewDisplayerImpl.b) {
        super.c(currentRoot)

        AnalyticsLogger.logWarning(this, "Try to show inapp with id ${wrapper.inAppType.b}")

        // Only ImageLayer entries whose source is an ImageSource produce a view; every other layer
        // or source type is skipped without error.
        wrapper.inAppType.d.forEach { layer ->
            when (layer) {
                is InAppLayer.ImageLayer -> {

                    // The base class's d runs for every image layer, before the source type is
                    // checked.
                    super.d(layer, inAppCallback)

                    when (val source = layer.source) {
                        is InAppLayer.ImageLayer.Source.ImageSource -> {
                            InAppImageView(b!!.context).apply {
                                // The view starts INVISIBLE and is added to the root before the
                                // ConstraintSet is built, because clone copies constraints from
                                // the children already in the layout.
                                visibility = View.INVISIBLE
                                b!!.addView(this)
                            }.also { view ->
                                val constraintLayout = b!!

                                val lp = view.layoutParams as ViewGroup.LayoutParams

                                val size = DEFAULT_VALUE.toFloat()
                                // With size 0, both width and height become 0, which
                                // ConstraintLayout treats as match-constraint. The four edge
                                // connections and the ratio below then decide the real size.
                                lp.width = (size / Resources.getSystem().displayMetrics.density).toInt()
                                lp.height = (size / Resources.getSystem().displayMetrics.density).toInt()

                                view.layoutParams = lp

                                ConstraintSet().apply {
                                    clone(constraintLayout)
                                    // "H,3:4" makes the height follow the width at a 3:4
                                    // width-to-height ratio; for example, 300 px wide gives 400 px
                                    // tall.
                                    j(view.id).layout.dimensionRatio = "H,3:4"

                                    view.scaleType = ImageView.ScaleType.CENTER_CROP

                                    // Pin the image to all four edges of the dialog
                                    connect(view.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP, 0)
                                    connect(view.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END, 0)
                                    connect(view.id, ConstraintSet.START, constraintLayout.id, ConstraintSet.START, 0)
                                    connect(view.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM, 0)

                                    applyTo(constraintLayout)
                                }

                                d.put(view, false)

                                source.value.let { popupImageLayer ->
                                    f(popupImageLayer, view)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        AnalyticsLogger.logWarning(this, "Show ${wrapper.inAppType.b} on ${hashCode()}")
        b!!.requestFocus()

    }

    override fun e() {

        val constraintLayout = b!!

        // Dismissal on the root goes through ClickDispatcher with this holder as target;
        // background taps are wired separately below.
        constraintLayout.setDismissListener(ClickDispatcher(this, 1))

        wrapper.inAppType.e.forEach { element ->
            when (element) {
                is Element.CloseButton -> {
                    // Each CloseButton element gets its own cross view. applyCrossParams runs
                    // after addView, so the cross is already a child of the root it is laid out
                    // against.
                    CloseCrossView(b!!.context, element).also { crossView ->
                        crossView.setOnClickListener(CloseClickListener(0, crossView, this))
                        b!!.addView(crossView)
                        crossView.applyCrossParams(b!!)
                    }
                }
                else -> {}
            }
        }

        // blurLayout is null until g has inflated it; in that case both safe calls skip the
        // listener and the visibility change.
        blurLayout?.setOnClickListener(CancelSheetClickListener(this, 0))

        blurLayout
            ?.also { blurLayout ->
                blurLayout.visibility = View.VISIBLE
            }

    }
    override fun g(currentRoot: ViewGroup) {
        // Any view carrying the inapp_background_layout id is removed first. Inflating with
        // attachToRoot false gives the FrameLayout the root's layout params without attaching it,
        // and addView then attaches it before the base class's g runs.
        currentRoot
            .also { currentRoot ->
                currentRoot.removeView(currentRoot.findViewById(ViewIds.inapp_background_layout))
            }.also { currentRoot ->
                blurLayout = LayoutInflater.from(currentRoot.context)
                    .inflate(
                        Layouts.galvenor_blur_layout,
                        currentRoot,
                        false
                    ) as FrameLayout
            }.also { currentRoot ->
                currentRoot.addView(blurLayout)
            }
        super.g(currentRoot)
    }
    /**
     * Holds the blur background from g, which creates and attaches it, until a, which detaches it.
     */
    var blurLayout: FrameLayout? = null
    override fun a() {
        // The as? cast yields null when the parent is missing or not a ViewGroup, and the removal
        // is then skipped; removeView does nothing if blurLayout is not a child of that parent.
        val parent = b!!.parent as? ViewGroup
        parent?.removeView(blurLayout)
        super.a()
    }
}
