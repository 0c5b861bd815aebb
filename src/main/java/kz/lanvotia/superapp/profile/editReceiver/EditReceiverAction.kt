/*
 * Lists the one-shot outcomes that the receiver view model emits after a successful request.
 */
package kz.lanvotia.superapp.profile.editReceiver

sealed interface EditReceiverAction {
    data object Edited : EditReceiverAction
    data object Delete : EditReceiverAction
    data object Created : EditReceiverAction
}
