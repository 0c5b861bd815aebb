// Stands in for the support chat SDK's message log (zendesk.messaging:messaging-android, refused
// here): a list (a), which announces new messages for accessibility.
package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class MessageLogView(context: Context) : FrameLayout(context) {
    val a = RecyclerView(context).also { addView(it) }
}
