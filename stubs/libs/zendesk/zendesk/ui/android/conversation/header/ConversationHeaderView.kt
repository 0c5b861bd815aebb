// Stands in for the support chat SDK's conversation header (zendesk.messaging:messaging-android,
// refused here): it holds its rendering (c), whose state colours the back button's focus ring.
package zendesk.ui.android.conversation.header

import android.content.Context
import android.widget.FrameLayout
import messaging.header.ConversationHeaderRendering

internal class ConversationHeaderView(context: Context) : FrameLayout(context) {
    var c = ConversationHeaderRendering()
}
