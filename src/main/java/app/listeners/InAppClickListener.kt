/*
 * Handles a click on an in-app layer by resolving the layer's action into a redirect URL, payload
 * and dismiss flag and writing them into the caller's shared Ref holders. It then reports the
 * click to the repository and the in-app callback, and hides the view when the action asks for
 * dismissal.
 */
package app.listeners

import android.view.View
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl
import cloud.galvenor.mobile_sdk.inapp.presentation.view.AbstractInAppViewHolder
import inapp.callback.InAppCallback
import inapp.wrapper.InAppLayer
import kotlin.jvm.internal.Ref
import logging2.AnalyticsLogger

internal class InAppClickListener(
    private val viewHolder: AbstractInAppViewHolder<*>,
    private val layer: InAppLayer.Layer,
    private val inAppCallback: InAppCallback,
    private val redirectUrl: Ref.ObjectRef<String?>,
    private val payload: Ref.ObjectRef<String?>,
    private val shouldDismiss: Ref.BooleanRef
) : View.OnClickListener {

    override fun onClick(view: View) {
        val formAction = viewHolder.e.let {
            it.a(layer.action, it.a)
        }
        // Written to the Refs before any callback runs, so code holding the same Refs sees this
        // click's values.
        redirectUrl.element = formAction.redirectUrl
        payload.element = formAction.payload
        shouldDismiss.element = formAction.shouldDismiss
        viewHolder.getLayer().clickTracker.also {
            it.messageManager.repository.sendInAppClicked(it.inApp.inAppId())
        }
        inAppCallback.onInAppClick(
            viewHolder.getLayer().inAppType.a(),
            redirectUrl.element,
            payload.element
        )
        if (shouldDismiss.element) {
            inAppCallback.onInAppDismiss(
                viewHolder.getLayer().inAppType.a()
            )
            AnalyticsLogger.logWarning(viewHolder, "In-app dismissed by click")
            viewHolder.hide()
        }
        // Runs after any hide, and only when the action supplies a completion.
        formAction.onCompleted?.invoke()
        InAppMessageViewDisplayerImpl.j = true
    }
}
