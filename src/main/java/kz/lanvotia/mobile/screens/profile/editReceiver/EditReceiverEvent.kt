/*
 * One-shot signals to the receiver screen: success, error text, or navigate back.
 */
package kz.lanvotia.mobile.screens.profile.editReceiver

sealed interface EditReceiverEvent {
    object ShowSuccess : EditReceiverEvent
    class ShowError(val message: String) : EditReceiverEvent
    object NavigateBack : EditReceiverEvent
}
