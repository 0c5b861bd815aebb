/*
 * Contract for an in-app view tied to an InAppType: it can be hidden, exposes its InAppWrapper,
 * takes a displayer callback and answers isActive.
 */
package app.listeners

import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl
import inapp.wrapper.InAppWrapper

internal interface InAppDisplayable<T : InAppType> {
    fun hide()
    fun getLayer(): InAppWrapper<T>
    fun setCallback(callback: InAppMessageViewDisplayerImpl.b)
    fun isActive(): Boolean
}
