/*
 * Collects a flow of d_2 values and passes each one, with the fragment, to
 * ConversationExtensionBottomSheetFragment.Z along with a loading state chosen by the value's
 * subtype. A d_3 gives SUCCESS, an a_2 gives FAILED and a c_2 gives LOADING.
 */
package app.messaging.extension

import kotlinx.coroutines.flow.FlowCollector

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.d_2
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

class ConversationExtensionCollector(
    val fragment: ConversationExtensionBottomSheetFragment
) : FlowCollector<d_2> {

    override suspend fun emit(value: d_2) {
        // Z is not called at all for b_2 values, so they produce no loading-state call.
        when (value) {
            is d_2.b_2 -> Unit
            is d_2.d_3 -> {
                ConversationExtensionBottomSheetFragment.Z(
                    fragment,
                    value,
                    ConversationExtensionLoadingState.SUCCESS
                )
            }

            is d_2.a_2 -> {
                ConversationExtensionBottomSheetFragment.Z(
                    fragment,
                    value,
                    ConversationExtensionLoadingState.FAILED
                )
            }

            is d_2.c_2 -> {
                ConversationExtensionBottomSheetFragment.Z(
                    fragment,
                    value,
                    ConversationExtensionLoadingState.LOADING
                )
            }
        }
    }
}
