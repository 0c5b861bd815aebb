// Stands in for the support chat SDK's conversation extension sheet (zendesk.messaging:messaging-android,
// refused here): the sheet, and the states of the extension's page it loads (d_2: b_2 idle, c_2
// loading, d_3 loaded, a_2 failed); Z shows a state with its loading state on the sheet.
package zendesk.messaging.android.internal.conversationscreen.conversationextension

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState

sealed class d_2 {
    object b_2 : d_2()
    data class c_2(val url: String) : d_2()
    data class d_3(val url: String) : d_2()
    data class a_2(val url: String) : d_2()
}

class ConversationExtensionBottomSheetFragment : BottomSheetDialogFragment() {
    var state: d_2 = d_2.b_2
        private set
    var loadingState: ConversationExtensionLoadingState? = null
        private set

    companion object {
        fun Z(fragment: ConversationExtensionBottomSheetFragment, state: d_2, loadingState: ConversationExtensionLoadingState) {
            fragment.state = state
            fragment.loadingState = loadingState
        }
    }
}
